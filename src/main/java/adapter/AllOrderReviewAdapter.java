/*
 * Declares no fields, constructors or methods beyond those inherited from Object.
 */
package adapter;

public class AllOrderReviewAdapter {
}

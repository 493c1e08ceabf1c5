package torvolix.raxiel.torvolix.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only the type of OrderCategoryReviewAdapter's constructor parameter; nothing opens this screen.
 */
public class OrderCategoryReview extends AppCompatActivity {
}

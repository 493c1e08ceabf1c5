/*
 * Connects a StepTwo's fields to the views of its layout by id and sends Next taps to
 * didTapNextagain, then detaches all of it in unbind. Only the Next button gets a listener, so it
 * is the single view this instance keeps to clear later. Unbind may run only once.
 */
package fragmentFolder.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvolix.raxiel.torvolix.R;

public class StepTwo_ViewBinding implements Unbinder {
  private StepTwo target;

  private View view7f0a00cd;

  public StepTwo_ViewBinding(final StepTwo target, View source) {
    this.target = target;

    View view;
    target.txtSignInHeader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_header, "field 'txtSignInHeader'", TextView.class);
    target.txtSignInSubheader = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_subheader, "field 'txtSignInSubheader'", TextView.class);
    // Each lookup throws if the id is missing or the view has another type, so layout mismatches
    // fail as soon as the view is bound.
    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", EditText.class);
    target.fieldDateOfBirth = Utils.findRequiredViewAsType(source, R.id.field_date_of_birth, "field 'fieldDateOfBirth'", EditText.class);
    target.btnRadioMale = Utils.findRequiredViewAsType(source, R.id.btn_radio_male, "field 'btnRadioMale'", RadioButton.class);
    target.btnRadioFemale = Utils.findRequiredViewAsType(source, R.id.btn_radio_female, "field 'btnRadioFemale'", RadioButton.class);
    target.groupRadioGender = Utils.findRequiredViewAsType(source, R.id.group_radio_gender, "field 'groupRadioGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'didTapNextagain'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0a00cd = view;
    // Debounced, so a fast double tap on Next calls didTapNextagain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.didTapNextagain();
      }
    });
  }

  @Override
  public void unbind() {
    StepTwo target = this.target;
    // A second unbind throws here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSignInHeader = null;
    target.txtSignInSubheader = null;
    target.fieldName = null;
    target.fieldDateOfBirth = null;
    target.btnRadioMale = null;
    target.btnRadioFemale = null;
    target.groupRadioGender = null;
    target.btnNext = null;

    // The listener holds the target, so removing it drops that reference from the button.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}

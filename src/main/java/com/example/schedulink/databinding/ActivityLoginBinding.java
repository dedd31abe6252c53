/*
 * Wraps the activity_login layout in an object whose final fields point at its text inputs, their
 * surrounding input layouts, the buttons and the title, each resolved once by id. Both inflate
 * overloads funnel into bind, which walks the required ids in order and builds the binding only
 * when every lookup succeeds. The root itself serves as both getRoot and loginRoot. A failed
 * lookup ends in a NullPointerException carrying that id's resource name, so a mismatched layout
 * shows up at binding time rather than at the first use of a field.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton btnLoginSubmit;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final TextView loginTitle;

  /**
   * Found by its own id, independently of passwordLayout; both lookups must succeed for bind to
   * return.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Like passwordEditText, this is a separate lookup from its layout field, and both are required.
   */
  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameLayout;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton btnLoginSubmit,
      @NonNull TextView forgotPassword, @NonNull ConstraintLayout loginRoot,
      @NonNull TextView loginTitle, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnLoginSubmit = btnLoginSubmit;
    this.forgotPassword = forgotPassword;
    this.loginRoot = loginRoot;
    this.loginTitle = loginTitle;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.usernameEditText = usernameEditText;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that is stored in loginRoot.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; because attaching happens below, the
    // returned root is always the inflated layout and never the parent, which the inflater would
    // return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step overwrites id before its lookup, so on a break the variable holds the id that
    // failed; for example, it holds password_layout when only that view is absent, even though
    // password_edit_text was found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_login_submit;
      MaterialButton btnLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSubmit == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // No lookup for the root: it is cast, and a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field and is the same object as loginRoot.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backButton, btnLoginSubmit,
          forgotPassword, loginRoot, loginTitle, passwordEditText, passwordLayout,
          usernameEditText, usernameLayout);
    }
    // Runs only after a break; a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows an accordion with two help topics, a forgotten password and other login problems, in which
 * at most one group stays expanded. The Continue button reads the email typed in the list's
 * focused row. Depending on which group is open, it asks the server either to reset the password
 * or to resend the activation link. lastExpandedPosition, kept by the expand and collapse
 * listeners, is the state that both the accordion and the Continue handler rely on. Results appear
 * on a green or red snackbar, with a progress dialog while a request runs.
 */
package com.galnotia.smartresidence.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.ActivityHelpBinding;
import com.galnotia.smartresidence.utilities.CustomProgressDialog;
import com.galnotia.smartresidence.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the open group, or -1 when none is open; 0 is the password group and 1 the
     * other-problems group, matching the order in which they are added to groups.
     */
    private int lastExpandedPosition = -1;
    private ActivityHelpBinding activityHelpBinding;
    private ExpandableListAdapter expandableListAdapter;
    private CustomProgressDialog helpProgress;
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        overridePendingTransition(R.anim.bottom_in, R.anim.no_animation);

        activityHelpBinding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        activityHelpBinding.HelpBackButton.setOnClickListener(this);
        activityHelpBinding.HelpContinueButton.setOnClickListener(this);

        // groups and childs are parallel lists: the child list at index i belongs to group i, so
        // adding them in the same order keeps each text under its heading.
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> childs = new ArrayList<>();

        Map<String, String> passwordGroup = new HashMap<>();
        groups.add(passwordGroup);
        passwordGroup.put("parentItem", getString(R.string.dont_remember_your_password));

        List<Map<String, String>> passwordChildren = new ArrayList<>();
        Map<String, String> passwordChild = new HashMap<>();
        passwordChildren.add(passwordChild);
        passwordChild.put("childItem", getString(R.string.reset_password_text));
        childs.add(passwordChildren);

        Map<String, String> otherProblemsGroup = new HashMap<>();
        groups.add(otherProblemsGroup);
        otherProblemsGroup.put("parentItem", getString(R.string.other_login_problems));

        List<Map<String, String>> otherProblemsChildren = new ArrayList<>();
        Map<String, String> otherProblemsChild = new HashMap<>();
        otherProblemsChildren.add(otherProblemsChild);
        otherProblemsChild.put("childItem", getString(R.string.other_login_problems_text));
        childs.add(otherProblemsChildren);

        // Group rows bind "parentItem" into the platform list-item layout; child rows bind
        // "childItem" into customExpandableListItemText. onClick later looks for an emailInput
        // view inside the focused row.
        expandableListAdapter = new SimpleExpandableListAdapter(
            HelpActivity.this,
            groups,
            android.R.layout.simple_expandable_list_item_1,
            new String[]{"parentItem"},
            new int[]{android.R.id.text1, android.R.id.text2},
            childs,
            R.layout.custom_expandable_list_item,
            new String[]{"childItem"},
            new int[]{R.id.customExpandableListItemText}
        );

        activityHelpBinding.expandableHelpMenu.setAdapter(expandableListAdapter);

        activityHelpBinding.expandableHelpMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Hides the keyboard on a group tap; returning false lets the list still expand or
                // collapse the group.
                onContainerLayoutClick(v);
                return false;
            }
        });

        activityHelpBinding.expandableHelpMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Expanding one group collapses the open one, e.g. expanding 1 while 0 is open
                // calls collapseGroup(0). The collapse listener then sets the index to -1, and the
                // line below sets it to 1.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {

                    activityHelpBinding.expandableHelpMenu.collapseGroup(lastExpandedPosition);
                }

                lastExpandedPosition = groupPosition;
            }
        });

        activityHelpBinding.expandableHelpMenu.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

                // Clearing only when the tracked group collapses keeps the index pointing at the
                // group that is actually open.
                if (groupPosition == lastExpandedPosition) {

                    lastExpandedPosition = -1;
                }
            }
        });
    }

    public void onContainerLayoutClick(View view) {
        Utils.hideKeyBoard(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == activityHelpBinding.HelpBackButton.getId()) {

            onBackPressed();
        } else if(view.getId() == activityHelpBinding.HelpContinueButton.getId()) {

            // An expanded group is required, because it decides which request is sent.
            if (lastExpandedPosition == -1) {

                showSnackBarMessage(getString(R.string.no_group_expanded), false);

                return;
            }

            // The email field is taken from the list's focused row; when no row holds focus, the
            // invalid-email message is shown.
            View currentGroupView = activityHelpBinding.expandableHelpMenu.getFocusedChild();

            if (currentGroupView == null) {

                showSnackBarMessage(getString(R.string.invalid_email_error_message), false);

                return;
            }

            final EditText emailInput = (EditText) currentGroupView.findViewById(R.id.emailInput);
            String enteredEmail = emailInput.getText().toString().trim();

            // The trimmed text must match the platform email pattern; an empty field fails and
            // sends nothing.
            if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {

                showSnackBarMessage(getString(R.string.invalid_email_error_message), false);

                return;
            }

            showProgressDialog();

            // Group 0 resets the password; any other open group resends the activation link.
            if (lastExpandedPosition == 0) {

                ApiCall.resetPassword(
                    enteredEmail,
                    new ApiCallback<String>(this) {

                        @Override
                        public void onRequestFinishedSuccessfully(Response<String> response) {

                            showSnackBarMessage(getString(R.string.help_request_acknowledged), true);
                            emailInput.setText("");
                            // The collapse resets lastExpandedPosition to -1 through the collapse
                            // listener, so the next Continue needs a group to be opened again.
                            activityHelpBinding.expandableHelpMenu.collapseGroup(lastExpandedPosition);
                            hideProgressDialog();
                        }

                        @Override
                        public void onRequestFinishedWithErrors(ApiError apiError) {

                            int errorCode = apiError.getErrorCode();
                            int errorMessageResId;

                            // 404 means no active account matches the email; any other code is
                            // reported as a network error.
                            switch (errorCode) {

                                case 404:

                                    errorMessageResId = R.string.active_user_not_found;
                                    break;

                                default:

                                    errorMessageResId = R.string.network_communication_error;

                            }
                            showSnackBarMessage(getString(errorMessageResId), false);
                            hideProgressDialog();
                        }
                    }
                );

            } else {

                ApiCall.resendActivationLink(
                    enteredEmail,
                    new ApiCallback<String>(this) {

                        @Override
                        public void onRequestFinishedSuccessfully(Response<String> response) {

                            showSnackBarMessage(getString(R.string.help_request_acknowledged), true);
                            emailInput.setText("");
                            // The collapse resets lastExpandedPosition to -1, as in the password
                            // branch.
                            activityHelpBinding.expandableHelpMenu.collapseGroup(lastExpandedPosition);
                            hideProgressDialog();
                        }

                        @Override
                        public void onRequestFinishedWithErrors(ApiError apiError) {

                            int errorCode = apiError.getErrorCode();
                            int errorMessageResId;

                            // 404 means no pending registration matches the email; any other code
                            // is reported as a network error.
                            switch (errorCode) {

                                case 404:

                                    errorMessageResId = R.string.pending_registration_not_found;
                                    break;

                                default:

                                    errorMessageResId = R.string.network_communication_error;
                            }

                            showSnackBarMessage(getString(errorMessageResId), false);
                            hideProgressDialog();
                        }
                    }
                );
            }
        }
    }

    public void showSnackBarMessage (String message, boolean success) {

        // Dismisses any earlier snackbar so that only one is on screen at a time.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(activityHelpBinding.coordinatorLayout, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();

        // success selects green; otherwise the light red used for errors.
        int backgroundColorResource = success ? R.color.green : R.color.red_light;
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, backgroundColorResource));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open when the activity is destroyed mid-request.
        hideProgressDialog();
    }

    public void showProgressDialog() {

        // Closes any dialog already open so that repeated calls do not stack dialogs.
        hideProgressDialog();
        helpProgress = CustomProgressDialog.show(this);
    }

    public void hideProgressDialog() {

        // Null until showProgressDialog first runs; dismiss leaves the field set.
        if (helpProgress != null) {

            helpProgress.dismiss();
        }
    }
}

/*
 * Builds the privacy policy as an AlertDialog with a title, the policy text and an OK button. The
 * button's listener is null, so a tap only dismisses the dialog. newInstance takes no arguments.
 */
package com.sollemex.exchangerate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The privacy policy, shown as a dialog from settings.
 */
public class PolicyFragment extends DialogFragment {

    public static PolicyFragment newInstance() {
        return new PolicyFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.strPolicy)
                .setMessage(R.string.strPolicyText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

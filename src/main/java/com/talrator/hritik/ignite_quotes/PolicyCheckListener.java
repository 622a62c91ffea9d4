/*
 * Ties the acceptor's continue button to the policy checkbox. Checking it shows the button, and
 * unchecking makes it INVISIBLE, which hides it but keeps its layout space.
 */
package com.talrator.hritik.ignite_quotes;

import android.view.View;
import android.widget.CompoundButton;

class PolicyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PrivacyPolicyAcceptor acceptor;
    PolicyCheckListener(PrivacyPolicyAcceptor acceptor) {
        this.acceptor = acceptor;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        acceptor.continueButton.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }
}

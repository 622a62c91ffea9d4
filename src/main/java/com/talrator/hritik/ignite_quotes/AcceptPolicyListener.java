/*
 * Click handler for the policy screen's accept control: it records acceptance, opens MainActivity,
 * then finishes PrivacyPolicyAcceptor so Back cannot return to it.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.Intent;
import android.view.View;

class AcceptPolicyListener implements View.OnClickListener {
    final PrivacyPolicyAcceptor acceptor;
    AcceptPolicyListener(PrivacyPolicyAcceptor acceptor) {
        this.acceptor = acceptor;
    }
    @Override
    public void onClick(View v) {
        acceptor.savePolicyAccepted(true);
        acceptor.startActivity(new Intent(acceptor, MainActivity.class));
        acceptor.finish();
    }
}

/*
 * Click handler that opens PrivacyPolicyActivity on top of PrivacyPolicyAcceptor. The acceptor is
 * not finished, so Back returns to it.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyListener implements View.OnClickListener {
    final PrivacyPolicyAcceptor acceptor;
    OpenPrivacyPolicyListener(PrivacyPolicyAcceptor acceptor) {
        this.acceptor = acceptor;
    }
    @Override
    public void onClick(View v) {
        acceptor.startActivity(new Intent(acceptor, PrivacyPolicyActivity.class));
    }
}

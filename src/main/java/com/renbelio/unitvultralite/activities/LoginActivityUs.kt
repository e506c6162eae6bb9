/*
 * Reuses the login form without the server field; the server comes from
 * DnsChecker.checkAndUpdateDns, which is given the shared preferences and passes the server, or
 * null, to the callback.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.utils.DnsChecker

/** Login type "login2": user and password; the server comes from the panel's DNS list. */
class LoginActivityUs : LoginActivity() {

    override val pedeServidor = false

    override fun obterServidor(callback: (String?) -> Unit) {
        DnsChecker.checkAndUpdateDns(prefs, callback)
    }
}

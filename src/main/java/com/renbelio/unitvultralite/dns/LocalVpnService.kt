/*
 * Brings up a VPN interface whose only effect is to give the system a chosen DNS server. Each
 * start command closes any earlier interface and establishes a new one with that server. onDestroy
 * closes whichever interface is still open.
 */
package com.renbelio.unitvultralite.dns

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import java.net.InetAddress

/**
 * VPN local que só troca o DNS do aparelho: a interface não recebe rotas, então o tráfego segue
 * pela rede normal e apenas o servidor DNS do extra "DNS" passa a valer. Para com stopService.
 */
class LocalVpnService : VpnService() {

    /**
     * Null before the first start, after a failed establish and after onDestroy.
     */
    private var vpnInterface: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start without the "DNS" extra, including a null intent, changes nothing and asks not
        // to be restarted.
        val dns = intent?.getStringExtra("DNS") ?: return START_NOT_STICKY
        // Only one interface is kept open, so the old one is closed before its replacement is
        // built.
        vpnInterface?.close()
        vpnInterface = try {
            Builder()
                .setSession("UnitV DNS ($dns)")
                .addAddress(InetAddress.getByName("10.111.222.1"), 32)
                .addDnsServer(InetAddress.getByName(dns))
                .establish()
        } catch (e: Exception) {
            Log.e("LocalVpnService", "Erro ao iniciar VPN com DNS $dns: ${e.message}")
            // On failure the field stays null, so onDestroy has nothing to close.
            null
        }
        return START_STICKY
    }

    override fun onDestroy() {
        vpnInterface?.close()
        vpnInterface = null
        super.onDestroy()
    }
}

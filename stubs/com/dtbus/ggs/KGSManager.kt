// Stand-in for the remote switch service (com.dtbus.ggs): there is no switch server, so a switch
// is the boolean kept under its key in the app's default SharedPreferences, false when unset.
package com.dtbus.ggs

import android.content.Context
import android.util.Log

class KGSManager(
    private val context: Context,
    private val packageName: String,
    private val channel: String,
    private val versionCode: Int
) {

    fun initSwitchState() {
        Log.i("KGSManager", "no switch server: $packageName $channel $versionCode")
    }

    companion object {
        val GDT = "kgs_gdt"
        val GJX = "kgs_gjx"

        fun getKGStatus(key: String, context: Context): Boolean =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, false)
    }
}

/*
 * Dialog with account and name fields. Tapping bind dismisses it and hands both texts to
 * BindListener, while cancel only dismisses.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.advertisinglibrary.R

class BindPayDialog(dialogContext: Activity, private val clickListener: BindListener) : Dialog(dialogContext), View.OnClickListener {

    interface BindListener {
        fun onBind(account:String,name:String)
    }

     override fun onClick(v: View) {
        // Every click dismisses first, so cancel needs no branch of its own. The fields are then
        // read from the same content view.
        dismiss()
        when (v.id) {
            R.id.tv_bind -> {
                val account = findViewById<EditText>(R.id.et_account).text.toString()
                val name = findViewById<EditText>(R.id.et_name).text.toString()

                // Nothing is checked, so empty or blank strings reach onBind exactly as typed.
                clickListener.onBind(account,name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_pay)
        // Back or an outside tap closes the dialog without calling onBind.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Clears the default window background so only the layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bind).setOnClickListener(this)
    }
}

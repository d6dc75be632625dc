/*
 * Lets the user buy a group order of type "normal" or "advanced". A click shows a loading dialog
 * and asks GoHeadViewModel to create the order. When postHttpResult delivers the order, its
 * payload goes to PayManager, and the payment outcome appears as a toast on failure or as a
 * TextShowDialog on success. An error from errorResult instead hides the loading dialog and passes
 * the error to ErrorResultUtil.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityGoHeadBinding
import com.example.advertisinglibrary.dialog.TextShowDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.wxapi.PayCallback
import com.example.advertisinglibrary.wxapi.PayManager

class GoHeadActivity : BaseMVVMActivity<ActivityGoHeadBinding, GoHeadViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_go_head
    }

    override fun initView(bundle: Bundle?) {
        mVDB.clickListener = this

        // Both observers dismiss the loading dialog opened in onClick, so it is hidden whether the
        // request succeeds or fails.
        mVM.postHttpResult.observe(this) {
            dismissDialog()

            // PayManager is obtained with the application context and the current AdConfig.token,
            // and the server-provided payload is passed through unchanged.
            PayManager.getInstance(application, AdConfig.token)
                .pay(this, it.payload, object : PayCallback {
                    override fun onPayResult(isSuccess: Boolean, msg: String?) {

                        // A null message produces no feedback at all, whatever isSuccess reports.
                        if (msg != null) {
                            if (!isSuccess) {
                                ToastUtil.show(msg)
                            } else {
                                // An earlier success dialog is closed before the field is
                                // overwritten, so two never stack.
                                if (txtDialog?.isShowing == true) {
                                    txtDialog?.dismiss()
                                }
                                txtDialog = TextShowDialog(this@GoHeadActivity,
                                    "交易信息", msg, "确认", object :
                                        TextShowDialog.ConfirmCallback {
                                        // Confirming needs no further work because the dialog only
                                        // shows the transaction message.
                                        override fun onConfirm() {
                                        }
                                    })
                                txtDialog?.show()
                            }
                        }
                    }

                    override fun onPayCancel() {
                        // Cancelling payment only informs the user, and the order request is not
                        // retried.
                        ToastUtil.show("取消支付")
                    }
                })
        }

        mVM.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this, it)
        }
    }

    /**
     * Holds the latest success dialog so that the next payment result can close it.
     */
    var txtDialog: TextShowDialog? = null

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return -> onBackPressed()
            R.id.txt_go_head -> {
                // The loading dialog is shown before each request and removed by whichever
                // observer fires first.
                showDialog()
                mVM.postGroupOrder("normal")
            }

            R.id.txt_advanced -> {
                showDialog()
                mVM.postGroupOrder("advanced")
            }
        }
    }

}

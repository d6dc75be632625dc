/*
 * Shows the user's withdrawal records. initView sets up the title bar and registers observers on
 * the view model, then asks it to load the records and shows an interstitial ad. On success the
 * total and the list are filled in; on error a toast appears and an error view replaces the list
 * and total.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.CashRecordAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.ActivityCashRecordBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil

class CashRecordActivity : BaseKtActivity<ActivityCashRecordBinding, CashRecordViewModel>() {
    var cashAdapter:CashRecordAdapter? = null
    override fun getLayoutId(): Int? {
        return R.layout.activity_cash_record
    }


    private fun initRecyclerView(list:List<IncomeExpenditureEntity>?) {
        // A null or empty list changes nothing, so whatever views were visible stay as they were.
        if (list!= null&&list.isNotEmpty()) {
            // The adapter is built from the first non-empty list only, and later calls reattach
            // that same adapter.
            if (cashAdapter == null)cashAdapter = CashRecordAdapter(this,list)
            mVDB.rvOutcome.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            mVDB.rvOutcome.adapter = cashAdapter
            mVDB.rvOutcome.visibility = View.VISIBLE
            mVDB.linTotal.visibility = View.VISIBLE
            mVDB.tvError.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.topTitle.txtTopTitle.text = "提现记录"
        mVDB.topTitle.imageReturn.setOnClickListener{
            onBackPressed()
        }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mVM.errorResult.observe(this, Observer {
            ErrorResultUtil.handleErrorCodeWithToast(this,it)
            mVDB.rvOutcome.visibility = View.GONE
            mVDB.linTotal.visibility = View.GONE
            mVDB.tvError.visibility = View.VISIBLE

        })
        mVM.postHttpResult.observe(this, Observer {
            // The total is shown with the yuan sign appended, so a total of 12.5 shows as "12.5元".
            mVDB.tvTootal.text = "${it.total}元"
            initRecyclerView(it.list)
        })
        mVM.postWalletOutcomes()
        AdManager.showLockScreenAd(this,"提现记录界面插屏")
    }
}

/*
 * Shows the bill list with its total commissions. initView subscribes to the view model's result
 * and error LiveData first and only then starts the request, so either outcome updates the screen.
 * A result fills the RecyclerView with a new adapter and hides the error text. An error shows a
 * toast through ErrorResultUtil and swaps the list for the error text.
 */
package com.example.advertisinglibrary.fragment.earnings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.DailyBillingAdapter
import com.example.advertisinglibrary.databinding.FragmentDailyBillingBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

/**
 * 说明：日计省帐
 */
class DailyBillingFragment : BaseMVVMFragment<FragmentDailyBillingBinding, DailyBillingViewModel>() {

    var dailyAdapter: DailyBillingAdapter? = null

    companion object {
        fun newInstance() = DailyBillingFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_billing
    }

    override fun initView(savedInstanceState: Bundle?) {
        //请求结果监听
        mVM.postHttpResult.observe(this) {
            mVDB.txtAggregateIncome.text = it.total_commissions.toString()
            // A null or empty bills list is replaced by an empty one, so the !! below cannot throw
            // and an empty response shows an empty list rather than the error text.
            if (it.bills.isNullOrEmpty())
                it.bills = mutableListOf()
            dailyAdapter = DailyBillingAdapter(requireActivity(), it.bills!!)

            mVDB.txtError.visibility = View.GONE
            mVDB.rvDaily.apply {
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                adapter = dailyAdapter
                visibility = View.VISIBLE
                isFocusable = false
            }

        }

        //请求失败
        mVM.errorResult.observe(this) {
            // The cast needs the hosting activity to be a BaseMVVMActivity; any other host throws
            // ClassCastException here.
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, it)

            mVDB.txtError.visibility = View.VISIBLE
            mVDB.rvDaily.visibility = View.GONE

        }

        //列表请求
        mVM.postPopularizeBills()
    }


}

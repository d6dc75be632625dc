/*
 * Lists wallet outcomes with their total, or shows an error view instead. initView attaches
 * observers for errorResult and postHttpResult on WithdrawViewModel, then asks it for the
 * outcomes. An error shows a toast through ErrorResultUtil and hides the list and total. A result
 * sets the total text and hands its list to initRecyclerView.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.OutcomeAdapter
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.FragmentWithdrawBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class WithdrawFragment : BaseMVVMFragment<FragmentWithdrawBinding, WithdrawViewModel>() {

    var outcomeAdapter  : OutcomeAdapter ?= null

    companion object {
        fun create() : WithdrawFragment {
            return WithdrawFragment ()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVM.errorResult.observe(this) {
            // The host activity must be a BaseMVVMActivity, or this cast throws.
            ErrorResultUtil.handleErrorCodeWithToast((requireActivity() as BaseMVVMActivity<*, *>), it)
            mVDB.rvOutcome.visibility = View.GONE
            mVDB.linTotal.visibility = View.GONE
            mVDB.tvError.visibility = View.VISIBLE

        }

        mVM.postHttpResult.observe(this) {
            mVDB.tvTootal.text = it.total + "元"
            initRecyclerView(it.list)
        }
        // Runs after both observers are attached, so either outcome is handled.
        mVM.postWalletOutcomes()
    }

    private fun initRecyclerView(list: List<IncomeExpenditureEntity>?) {
        // A null or empty list returns before any visibility change, so the views keep whatever
        // state the layout or an earlier error left, although the total text is already set.
        if (list == null || list.isEmpty()) {
            return
        }
        // Each list gets an adapter of its own, so a recreated view shows its fresh result.
        outcomeAdapter = OutcomeAdapter(requireActivity(), list)

        val rvOutcome = mVDB.rvOutcome
        rvOutcome.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rvOutcome.adapter = outcomeAdapter
        mVDB.rvOutcome.visibility = View.VISIBLE
        mVDB.linTotal.visibility = View.VISIBLE
        mVDB.tvError.visibility = View.GONE

    }

}

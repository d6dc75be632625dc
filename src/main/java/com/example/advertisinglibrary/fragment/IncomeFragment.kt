/*
 * Loads the wallet income list and shows it as a vertical list, or shows an error message instead.
 * initView registers observers on the view model's error and result data before it starts the
 * request, so either outcome reaches a registered observer. A success hands the list to
 * initRecyclerView. A failure shows a toast and swaps the list for the error text.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.IncomeAdapter
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureEntity
import com.example.advertisinglibrary.databinding.FragmentIncomeBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

class IncomeFragment : BaseMVVMFragment<FragmentIncomeBinding,IncomeViewModel>(){
    /**
     * Null or empty lists return early, leaving the list and error views as they were. Each list
     * gets an adapter of its own, so a recreated view shows its fresh result.
     */
    private fun initRecyclerView(list: MutableList<IncomeExpenditureEntity>?) {
        if (list.isNullOrEmpty()) return
        incomeAdapter = IncomeAdapter(requireActivity(), list)
        with(mVDB.rvIncome){
            layoutManager = LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false)
            adapter = incomeAdapter
            visibility = View.VISIBLE
            mVDB.tvError.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_income
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Observers are bound to the fragment's own lifecycle, so a failure hides the list even if
        // an earlier result had shown it.
        mVM.errorResult.observe(this, {
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>,it)
            mVDB.rvIncome.visibility = View.GONE
            mVDB.tvError.visibility = View.VISIBLE
        })
        mVM.postHttpResult.observe(this, {
        initRecyclerView(it.list)
        })
        mVM.postWalletIncomes()
    }
    /**
     * Stays null until a non-empty result arrives, and each later non-empty result replaces it.
     */
    var incomeAdapter: IncomeAdapter? = null

    companion object {
        fun create():IncomeFragment{
            return IncomeFragment()
        }
    }

}

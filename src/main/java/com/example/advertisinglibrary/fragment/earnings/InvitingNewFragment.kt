/*
 * Shows the invite details with their total commissions. initView observes the result and error
 * LiveData before calling postPopularizeInvites, so either reply reaches the screen. A result
 * builds a fresh InvitingNewAdapter and shows the list in place of the error text. An error shows
 * a toast and the error text and hides the list.
 */
package com.example.advertisinglibrary.fragment.earnings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.InvitingNewAdapter
import com.example.advertisinglibrary.databinding.FragmentInvitingNewBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.ErrorResultUtil

/**
 * 说明：邀新明细
 */
class InvitingNewFragment : BaseMVVMFragment<FragmentInvitingNewBinding, InvitingNewViewModel>() {

    var invitingNewAdapter: InvitingNewAdapter? = null

    companion object {
        fun newInstance() = InvitingNewFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_inviting_new
    }

    override fun initView(savedInstanceState: Bundle?) {
        //请求结果监听
        mVM.postHttpResult.observe(this) {
            mVDB.apply {
                // Assigned as it comes, without the toString used in the daily billing view.
                txtAggregateIncome.text = it.total_commissions
                // Null or empty invites become an empty mutable list, so the !! cannot throw and
                // an empty reply still shows the list.
                if (it.invites.isNullOrEmpty())
                    it.invites = mutableListOf()
                invitingNewAdapter = InvitingNewAdapter(requireActivity(), it.invites!!)

                txtError.visibility = View.GONE
                rvInviting.apply {
                    layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                    adapter = invitingNewAdapter
                    visibility = View.VISIBLE
                    isFocusable = false
                }

            }
        }

        //请求失败
        mVM.errorResult.observe(this) {
            // The cast needs the host to be a BaseMVVMActivity.
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, it)

            mVDB.txtError.visibility = View.VISIBLE
            mVDB.rvInviting.visibility = View.GONE
        }

        //列表请求
        mVM.postPopularizeInvites()
    }

}

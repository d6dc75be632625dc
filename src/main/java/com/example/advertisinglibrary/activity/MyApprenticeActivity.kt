/*
 * Shows a list of disciples from a PopularizeDisciplesEntity with its total and commissions, and
 * lets the user filter that list by nickname or uuid. initView shows a loading dialog, starts
 * mVM.postApprentice and requests an interstitial ad through AdManager. bindEvent observes the
 * view model's error and result LiveData, and each observer dismisses the dialog. The first result
 * builds the adapter and stores the unfiltered list in mVM.disciplesList. The confirm button later
 * filters that stored list into the adapter.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.MyApprenticeAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.databinding.ActivityMyApprenticeBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import java.util.ArrayList

class MyApprenticeActivity : BaseKtActivity<ActivityMyApprenticeBinding, MyApprenticeViewModel>(),
    View.OnClickListener {

    /**
     * Created only on the first result, so later results update the total and commissions text but
     * not the rows.
     */
    private var apprenticeAdapter: MyApprenticeAdapter? = null

    override fun getLayoutId(): Int? {
        return R.layout.activity_my_apprentice
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        mVDB.topTitle.txtTopTitle.text = "我的徒弟"
        mVDB.topTitle.imageReturn.setOnClickListener { view ->
            onBackPressed()
        }
        // The dialog stays up until one of the two observers in bindEvent dismisses it.
        showDialog()
        mVM.postApprentice()

        AdManager.instance.showLockScreenAd(this,    "我的徒弟界面插屏")

    }

    override fun bindEvent() {
        super.bindEvent()
        mVM.errorResult.observe(this) {
            dismissDialog()
            ToastUtil.show(it.message)
        }
        mVM.postHttpResult.observe(this) { entity: PopularizeDisciplesEntity ->
            dismissDialog()
            mVDB.txtApprentice.text = entity.total.toString()
            mVDB.txtMoney.text = entity.commissions.toString()


            LogUtil.log("请求数据 ：" + entity.disciples?.size)
            if (apprenticeAdapter == null) {
                mVDB.rvApprentice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                // A null list becomes an empty one, so the non-null assertions below and the
                // search filter always have a list to work on.
                if(entity.disciples==null){
                    entity.disciples = ArrayList()
                }
                mVM.disciplesList = entity.disciples!!
                // The adapter starts with a copy, which keeps mVM.disciplesList as the separate
                // unfiltered source that searchData filters from.
                apprenticeAdapter = MyApprenticeAdapter(R.layout.rv_item_my_apprentice, ArrayList(entity.disciples!!))
            }
            mVDB.rvApprentice.adapter = apprenticeAdapter
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_confirm -> {
                LogUtil.log("列表数据：" + mVM.disciplesList.size)
                // An empty source list skips the search entirely, even if a query was typed.
                if (mVM.disciplesList.isNotEmpty()) {
                    searchData(mVDB.etSearch.text.toString())
                }
            }
        }
    }

    // 按昵称或 uuid 过滤列表，关键字为空时显示全部
    fun searchData(query: String?) {
        if (query.isNullOrEmpty()) {
            apprenticeAdapter?.setList(mVM.disciplesList)
            return
        }
        // The radio button chooses the field, and matching is a case-sensitive substring test. For
        // example, the query "an" matches the nickname "Dan" but not "AN". Entries whose chosen
        // field is null or empty never match.
        if (mVDB.rbNickname.isChecked) {
            val matches =
                mVM.disciplesList.filter { it.nickname.isNullOrEmpty().not() && it.nickname!!.contains(query) }

            apprenticeAdapter?.setList(matches)
        } else {
            val matches =
                mVM.disciplesList.filter { it.uuid.isNullOrEmpty().not() && it.uuid!!.contains(query) }

            apprenticeAdapter?.setList(matches)
        }

    }

}

/*
 * Hosts a child photo-grid fragment and a horizontal strip of chosen photos, then hands the chosen
 * paths back through a callback. Each photo picked in the grid goes into MediaCheckedAdapter under
 * one of two modes. In photoSize mode, 1 returns the list at once and any larger value acts as a
 * cap. In limit mode, limitMax caps the count and limitMin is checked when Next is clicked. The
 * item touch helper lets the user reorder the strip. The counter text is refreshed after every add
 * or remove.
 */
package com.example.advertisinglibrary.photo

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.FragmentPuzzPhotoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.mvvm.HttpViewModel

class PuzzlePhotoFragment :
    BaseMVVMFragment<FragmentPuzzPhotoBinding, HttpViewModel>(),
    View.OnClickListener {
    /**
     * lateinit, so setOnSelectPhotoListener must run before a single-photo pick or a Next click,
     * or access throws.
     */
    private lateinit var onSelectPhotoListener: (ArrayList<String>) -> Unit
    private var onTakePhotoListener: (() -> Unit)? = null
    /**
     * -1 switches selection to limitMin/limitMax mode; any other value is the cap.
     */
    var photoSize = -1
    var limitMin = -1
    var limitMax = -1

    private var photoItemFragment: PuzzlePhotoItemFragment? = null
    lateinit var photoAdapter: MediaCheckedAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_puzz_photo
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        photoAdapter = MediaCheckedAdapter(arrayListOf())
        mVDB.rvCheckedMedia.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mVDB.rvCheckedMedia.adapter = photoAdapter
        val callback = RecycItemTouchHelperCallback(photoAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(mVDB.rvCheckedMedia)
        // The grid is found by tag among already attached children; if it is missing, no picks
        // arrive and loadPhoto does nothing.
        var fragment = childFragmentManager.findFragmentByTag("photo_select_item_fragment")
        if (fragment != null && fragment is PuzzlePhotoItemFragment) {
            photoItemFragment = fragment
            photoItemFragment?.setOnPhotoSelectedListener {
                if (photoSize != -1){
                    // Single mode skips the strip UI; each pick appends, and the whole adapter
                    // list goes straight to the callback.
                    if (photoSize == 1){
                        photoAdapter.addSelectPhoto(it.toString())
                        onSelectPhotoListener.invoke(photoAdapter.getMData())
                    }else{
                        // Cap check runs before adding, e.g. photoSize 3 with 3 items rejects the
                        // fourth pick.
                        if (photoAdapter.itemCount >= photoSize){
                            Toast.makeText(requireActivity(), "最多可添加20张", Toast.LENGTH_SHORT).show()
                            return@setOnPhotoSelectedListener
                        }
                        photoAdapter.addSelectPhoto(it.toString())
                        // Keeps the newest item, the last index, in view on the horizontal strip.
                        mVDB.rvCheckedMedia.scrollToPosition(photoAdapter.itemCount - 1)
                        mVDB.rlAlbumBottomBar.visibility = View.VISIBLE
                        setPhotoNumberText(photoAdapter.itemCount)
                    }
                }else{
                    // Both limits must be set; if either is still -1 alongside photoSize -1, picks
                    // are silently ignored.
                    if (limitMax != -1 && limitMin != -1){
                        if (photoAdapter.itemCount >= limitMax){
                            Toast.makeText(requireActivity(), "单次选择媒体不能超过${limitMax}个", Toast.LENGTH_SHORT).show()
                            return@setOnPhotoSelectedListener
                        }
                        photoAdapter.addSelectPhoto(it.toString())
                        mVDB.rvCheckedMedia.scrollToPosition(photoAdapter.itemCount - 1)
                        mVDB.rlAlbumBottomBar.visibility = View.VISIBLE
                        setPhotoNumberText(photoAdapter.itemCount)
                    }
                }
            }
        }
        photoAdapter.setOnItemClickListener(object : MediaCheckedAdapter.OnItemActionListener{
            override fun onItemRemoved(position: Int) {
                // The bottom bar appears only with items, so it is hidden again once the strip
                // empties.
                if (photoAdapter.itemCount == 0){
                    mVDB.rlAlbumBottomBar.visibility= View.GONE
                }
                setPhotoNumberText(photoAdapter.itemCount)
            }

            override fun onDragFinished() {

            }

        })
    }
    fun loadPhoto(){
        photoItemFragment?.loadPhoto(arrayListOf())
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_next_photo ->{
                // The minimum is enforced only in limit mode; otherwise the list goes out even
                // when it is empty.
                if (limitMax != -1 && limitMin != -1){
                    if (photoAdapter.itemCount < limitMin){
                        Toast.makeText(requireActivity(), "至少选择${limitMin}个媒体", Toast.LENGTH_SHORT).show()
                        return
                    }
                    onSelectPhotoListener.invoke(photoAdapter.getMData())
                }else{
                    onSelectPhotoListener.invoke(photoAdapter.getMData())
                }
            }
        }
    }
    fun setOnSelectPhotoListener(listener:(ArrayList<String>)->Unit){
        onSelectPhotoListener = listener
    }

    fun setOnTakePhotoListener(listener:() ->Unit){
        onTakePhotoListener = listener
    }

    /**
     * Formats the count into the string resource and colors only the part after the first colon.
     */
    fun setPhotoNumberText(count: Int) {
        val countColor = ContextCompat.getColor(requireActivity(), R.color.black) // 自定义颜色
        val foregroundColorSpan = ForegroundColorSpan(countColor)
        val fullText = getString(R.string.item_picture_limit, count)

        // 查找冒号位置
        val colonIndex = fullText.indexOf(":")
        // If there is no colon, the text is set unstyled.
        if (colonIndex >= 0) {
            // 创建 SpannableString 用于设置部分冒号后的文本颜色
            val spannableText = SpannableString(fullText)
            // For a formatted text like "Count:5", the span covers index 6 to 7, the "5".
            val start = colonIndex + 1
            val end = fullText.length
            // SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge uncolored.
            spannableText.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置到 TextView
            mVDB.importInfoText.setText(spannableText)
        } else {
            // 如果没有冒号，直接设置整个文本
            mVDB.importInfoText.setText(fullText)
        }
    }
}

/*
 * Shows device photos in a RecyclerView grid where String date headers fill a whole row and each
 * PhotoBean fills one cell. loadPhoto checks the storage permission, resets the view model's
 * offset and hasPhoto flag, shows the loading dialog and starts a load. The photoLoading observer
 * then hides the dialog, records the list size in oldSize and redraws the grid. When scrolling
 * stops on the last item and hasPhoto is still true, the scroll listener asks for more. A tap
 * passes the photo's Uri to photoSelectedListener; in multi-select mode, checkboxes collect up to
 * nine photos in mSelectMap, which is cleared on stop and on destroy.
 */
package com.example.advertisinglibrary.photo

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.databinding.FragmentPuzzlePhotoItemBinding
import com.example.advertisinglibrary.util.DateUtil
import com.example.advertisinglibrary.util.UriPathUtil

/**
 * photoSpanCount is the number of grid columns, and a date header spans all of them.
 */
class PuzzlePhotoItemFragment(val photoSpanCount: Int = 3): BaseMVVMPhotoFragment<FragmentPuzzlePhotoItemBinding, PuzzlePhotoItemMVVMViewModel>() {

    private var lastClickTime = 0L
    /**
     * A tap is ignored if it comes within this many milliseconds of the last accepted tap.
     */
    private val duration = 500//防止连续点击带来的错误
    var isMultiSelect = false
    /**
     * List size after the most recent finished load; the scroll listener compares the last bound
     * position with oldSize - 1 to decide whether to load more.
     */
    private var oldSize = 0

    /**
     * Set from onBindViewHolder on every bind, so it holds the last position that was bound.
     */
    private var recyclePosition = 0

    /**
     * Keyed by adapter position; LinkedHashMap keeps the order in which photos were picked, and
     * multiPhotoSelectedListener receives the map in that order.
     */
    private val mSelectMap = LinkedHashMap<Int, PhotoBean>()

    /**
     * Built on first use, so the fragment must be attached to an activity by then.
     */
    private val manageDialog: ManageDialog by lazy {
        ManageDialog(requireActivity(), getString(R.string.loading))
    }

    /**
     * Returns true only when no permission in the array is denied, so an empty array gives true.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        val needCheck = ArrayList<String>()
        permissions.forEach {
            val result = ContextCompat.checkSelfPermission(requireActivity(), it)
            if (result != PackageManager.PERMISSION_GRANTED) {
                needCheck.add(it)
            }
        }
        return if (needCheck.isNullOrEmpty()) {
            true
        } else {
            false
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_puzzle_photo_item

    override fun initView(savedInstanceState: Bundle?) {
        //设置LayoutManager
        mVDB.recyclerView.layoutManager = GridLayoutManager(requireContext(), photoSpanCount)
        mVDB.recyclerView.addItemDecoration(PhotoItemDecoration())
        mVDB.recyclerView.adapter = PhotoSelectAdapter(mVM.photoList)
        mVDB.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The dialog is shown only if hasPhoto is still true after the load call returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = recyclePosition//这行代码获取到当前显示的item的位置，并赋值给lastVisibleItemPosition
                    if (lastVisibleItemPosition == oldSize - 1 && mVM.hasPhoto) {
                        mVM.loadPhoto(requireContext())
                        if (mVM.hasPhoto) manageDialog.setVisible(true)
                    }
                }
            }
        })
        // Only a true value is handled; the view model fills photoList in place, so the whole
        // adapter is redrawn rather than single items.
        mVM.photoLoading.observe(this) {
            if (it) {
                manageDialog.setVisible(false)
                oldSize = mVM.photoList.size
                mVDB.recyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun bindEvent() {
    }

    /**
     * If the permission is missing, nothing loads and no dialog appears.
     */
    override fun loadPhoto(demoList: ArrayList<PhotoBean>) {
        val permissions =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        // Resetting offset to 0 and hasPhoto to true before loading makes the view model start
        // again from the beginning.
        if (checkPermission(permissions)) {
            mVM.offset = 0
            mVM.hasPhoto = true
            manageDialog.setVisible(true)
            mVM.loadPhoto(requireContext(), demoList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSelectMap.clear()
    }

    /**
     * Clearing here means selections do not carry over once the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        mSelectMap.clear()
    }

    /**
     * Compares case-insensitively against eight extensions: "IMG_1.JPG" becomes "img_1.jpg" and
     * matches ".jpg", while "a.gif" gives false.
     */
    fun pictureFormatDetection(path:String): Boolean{
        val supportPicList = arrayOf(".jpg", ".png", ".bmp", ".jpeg", ".webp", ".heic", ".cr2", ".heif")
        return path.lowercase().endsWith(supportPicList[0]) || path.lowercase().endsWith(supportPicList[1]) || path.lowercase().endsWith(supportPicList[2]) || path.lowercase().endsWith(supportPicList[3]) || path.lowercase().endsWith(supportPicList[4])
                || path.lowercase().endsWith(supportPicList[5]) || path.lowercase().endsWith(supportPicList[6]) || path.lowercase().endsWith(supportPicList[7])
    }

    /**
     * mPhotoList mixes date Strings with PhotoBean items, and the same list object is shared with
     * the view model.
     */
    inner class PhotoSelectAdapter(private var mPhotoList: ArrayList<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Worked out once, when the adapter is created; a header equal to this value shows the
         * localized "today" text.
         */
        private val today: String = DateUtil.today()

        private var prevDateIdx = -1
        private var nextDateIdx = -1

        private val maxPictureNums = 9

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val lm = recyclerView.layoutManager
            if (lm is GridLayoutManager) {
                // Header rows (view type 0) return photoSpanCount, so they take a full row, and
                // photos return 1.
                lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // date headers take a whole row
                        return if (getItemViewType(position) == 0) photoSpanCount else 1
                    }
                }
            }
        }

        /**
         * Any entry that is not a PhotoBean counts as a header, and onBindViewHolder casts it to
         * String.
         */
        override fun getItemViewType(position: Int): Int {
            return if (mPhotoList[position] is PhotoBean) {
                1
            } else {
                0
            }
        }

        override fun getItemCount() = mPhotoList.size

        inner class DateHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val dateText: TextView = view.findViewById(R.id.date)
        }

        inner class PhotoHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val photoView: ImageView = view.findViewById(R.id.photo)
            val text: TextView = view.findViewById(R.id.tv_demo)
            val checkBox: CheckBox = view.findViewById(R.id.cb_check)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {
            recyclePosition = position
            if (holder is DateHolder) {
                val date = mPhotoList[position] as String
                if (date == today) {
                    holder.dateText.text = requireContext().getString(R.string.string_today)
                } else {
                    holder.dateText.text = "$date ${DateUtil.getWeekDay(date)}"
                }
                // PhotoItemDecoration reads this tag: 0 marks a header, and the -1 set for photos
                // falls into its else branch.
                holder.view.tag = 0
            } else if (holder is PhotoHolder) {
                val info: PhotoBean = mPhotoList[position] as PhotoBean
                holder.photoView.tag = info
                if (info.uri.toString().contains("android.resource:")) {
                    holder.text.visibility = View.VISIBLE
                } else {
                    holder.text.visibility = View.GONE
                }
                if (isMultiSelect) {
                    holder.checkBox.visibility = View.VISIBLE
                } else {
                    holder.checkBox.visibility = View.GONE
                }
                // In multi-select mode a tap flips the checkbox, which triggers the checked
                // listener below; a path that cannot be resolved (null) is not format-checked.
                holder.photoView.setOnClickListener {
                    if (isMultiSelect) {
                        val path = UriPathUtil.getFilePath(
                            requireContext(),
                            info.uri
                        )
                        if (path != null && !pictureFormatDetection(path!!)) {
                            Toast.makeText(requireContext(), "暂不支持此格式", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            holder.checkBox.isChecked = !holder.checkBox.isChecked
                        }
                    } else {
                        val time = System.currentTimeMillis()
                        //如果点击时间太短，不处理，太长，进行下一次赋值
                        if (time - lastClickTime > duration || time - lastClickTime < 0) {
                            lastClickTime = time
                            if (photoSelectedListener != null) {
                                photoSelectedListener!!.invoke(info.uri)
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "No select listener is set!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                if (isMultiSelect) {
                    // The old listener is removed first, so restoring the checked state of a
                    // recycled holder does not fire the previous item's listener.
                    holder.checkBox.setOnCheckedChangeListener(null)
                    // Restores this position's state from the map; positions not in the map show
                    // as unchecked.
                    if (mSelectMap.containsKey(position)) {
                        holder.checkBox.isChecked = mSelectMap[position]?.selected ?: false
                    } else {
                        holder.checkBox.isChecked = false
                    }
                    holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                        val path = UriPathUtil.getFilePath(
                            requireContext(),
                            info.uri
                        )
                        if (isChecked) {
                            // A size above 8 means nine are already selected, so a tenth is
                            // rejected. Setting isChecked to false runs this listener again with
                            // false, which removes the position (not present) and calls
                            // multiPhotoSelectedListener again.
                            if (mSelectMap.size > maxPictureNums - 1) {
                                holder.checkBox.isChecked = false
                                info.selected = false
                                Toast.makeText(context, "最多选择${maxPictureNums}张照片噢！", Toast.LENGTH_SHORT).show()
                            } else {
                                if (path != null && !pictureFormatDetection(path!!)) {
                                    holder.checkBox.isChecked = false
                                    info.selected = false
                                    Toast.makeText(requireContext(), "暂不支持此格式", Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    info.selected = true
                                    // Adding to the map only after both checks pass keeps the map
                                    // within maxPictureNums entries.
                                    mSelectMap[position] = info
                                    multiPhotoSelectedListener!!.invoke(mSelectMap)
                                }
                            }
                        } else {
                            // Unchecking drops the position and reports the smaller map straight
                            // away.
                            mSelectMap.remove(position)
                            multiPhotoSelectedListener!!.invoke(mSelectMap)
                            info.selected = false
                        }
                    }
                }
                // A positive imageId loads the Uri as a String, otherwise the Uri object itself is
                // loaded.
                Glide.with(this@PuzzlePhotoItemFragment).load(
                    if (0 < info.imageId) {
                        info.uri.toString()
                    } else {
                        info.uri
                    }
                ).into(holder.photoView)
                findDateIdx(position)
                holder.view.tag = -1
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                //横幅
                DateHolder(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.puzzle_item_photo_select_date, parent, false)
                )
            } else {
                PhotoHolder(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.puzzle_item_photo_select_grid, parent, false)
                )
            }
        }

        /**
         * Searches left and right from index for the nearest String headers. Example: with [date,
         * photo, photo, date, photo] and index 2, i moves 2→1→0 and stops on the header, j moves
         * 2→3 and stops, giving prevDateIdx 0 and nextDateIdx 3; a later index 1 then returns
         * early.
         */
        private fun findDateIdx(index: Int) {
            //reuse the previous date
            if (prevDateIdx <= index && index <= nextDateIdx) return
            //find the date header
            var i = index
            var j = index
            var left = false
            var top = false
            // Each pass moves each side at most one step. The loop ends once both sides have
            // stopped, at a header or at -1 on the left and at the list size on the right.
            while (!left || !top) {
                if (!left && 0 <= i && mPhotoList[i] !is String) i-- else left = true
                if (!top && j < mPhotoList.size && mPhotoList[j] !is String) j++ else top = true
            }
            prevDateIdx = i
            nextDateIdx = j
        }
    }

    inner class PhotoItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Headers get a 16 left, 15 top and 8 bottom offset in pixels; every other tag gets
            // zero left and bottom.
            when (view.tag) {
                0 -> {
                    outRect.left = 16
                    outRect.top = 15
                    outRect.bottom = 8
                }
                1 -> {
                    outRect.left = 0
                    outRect.bottom = 0
                }
                2 -> {
                    outRect.left = 0
                    outRect.bottom = 0
                }
                3 -> {
                    outRect.left = 0
                    outRect.bottom = 0
                }
                else -> {
                    outRect.left = 0
                    outRect.bottom = 0
                }
            }
            // The last photoSpanCount positions get no bottom offset. Example: with 10 items and 3
            // columns, position 7 gives 10 - 7 - 1 = 2, which is less than 3.
            if (photoSpanCount > parent.adapter!!.itemCount - parent.getChildAdapterPosition(view) - 1) {
                outRect.bottom = 0
            }
        }
    }
}

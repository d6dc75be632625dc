/*
 * Hosts a PuzzlePhotoFragment for choosing album photos and returns the chosen paths to the
 * caller. A launcher puts either a single photoSize limit or a limitMin/limitMax range into the
 * intent. initView reads these, sets each absent one to -1 and copies all three onto the fragment
 * found in fragment_container. When the fragment reports a selection, the list is returned as
 * album_result with RESULT_OK and the activity closes; onStart asks the fragment to load photos
 * each time the activity starts.
 */
package com.example.advertisinglibrary.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityPuzzlePhotoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel

class PuzzlePhotoActivity: BaseMVVMActivity<ActivityPuzzlePhotoBinding, HttpViewModel>() {
    companion object {
        /**
         * Sets only photoSize, so initView reads limitMin and limitMax as -1.
         */
        fun startActivity(activity: Activity, maxNum:Int, reqCode: Int) {
            val intent = Intent(activity, PuzzlePhotoActivity::class.java)
            intent.putExtra("photoSize", maxNum)
            activity.startActivityForResult(intent, reqCode)
        }
        fun startActivity(activity: Activity, minNum:Int, maxNum: Int, reqCode: Int) {
            if (maxNum <= minNum) {
                Toast.makeText(activity, "数量返回设置异常，请重新设置", Toast.LENGTH_SHORT).show()
            }
            val intent = Intent(activity, PuzzlePhotoActivity::class.java)
            intent.putExtra("limitMin", minNum)
            intent.putExtra("limitMax", maxNum)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    private var photoSize = -1
    private var limitMin = -1
    private var limitMax = -1

    private lateinit var photoFragment: PuzzlePhotoFragment

    override fun getLayoutId(): Int? {
        return R.layout.activity_puzzle_photo
    }

    override fun initView(savedInstanceState: Bundle?) {

        photoSize = intent.getIntExtra("photoSize", -1)
        limitMax = intent.getIntExtra("limitMax", -1)
        limitMin = intent.getIntExtra("limitMin", -1)
        findViewById<TextView>(R.id.txt_top_title).text = "相册"
        findViewById<ImageView>(R.id.image_return).setOnClickListener {
            onBackPressed()
        }

        // Only an existing PuzzlePhotoFragment is set up; if none is found, photoFragment stays
        // uninitialized, and onStart checks for that before loading.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            if (it is PuzzlePhotoFragment) {
                photoFragment = it
                photoFragment.photoSize = photoSize
                photoFragment.limitMin = limitMin
                photoFragment.limitMax = limitMax
                photoFragment.setOnSelectPhotoListener { photoList ->
                    Intent().also { result ->
                        result.putStringArrayListExtra("album_result", photoList)
                        // setResult comes before closing, so the caller receives the list together
                        // with RESULT_OK.
                        setResult(RESULT_OK, result)
                        onBackPressed()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (::photoFragment.isInitialized) {
            photoFragment.loadPhoto()
        }
    }

}

/*
 * Stand-in for the view accessors that the kotlin-android-extensions Gradle plug-in generates from
 * res/layout/activity_operate_menu.xml (no Gradle here): the one view car98 reads, recyclerView.
 */
package kotlinx.android.synthetic.main.activity_operate_menu

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.welvozo.car98.R

/** The RecyclerView with id recyclerView in the activity's layout. */
val Activity.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)

/*
 * One RecyclerView alternates between two adapters. onCreate shows the course list. Tapping a
 * course swaps in that course's module adapter, and Back swaps the course list back in.
 * selectedCourse is the only state that says which list is showing. The back handling and the
 * refresh after a delete both depend on it. Launching a module either starts the player or opens
 * the file and records completion. Deleting a module removes its files and database rows, then
 * reloads the list.
 */
package com.zennenor.empoweredtls.view;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterOfflineCourseList;
import com.zennenor.empoweredtls.adapter.AdapterOfflineModules;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * The courses this user downloaded (offline database, keyed by SessionStore.USER_ID and
 * ORG_NAME); a tapped course lists its downloaded modules, which open from the local files or
 * are deleted. Back from the modules returns to the courses.
 */
public class ActivityOffline extends ActivityBase {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerOffline)
    RecyclerView mRecyclerOffline;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;

    /**
     * Created once in onCreate and used for every read and write of the offline course data on
     * this screen.
     */
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * The course whose modules are shown, or null while the course list is shown.
     */
    private CourseInfo selectedCourse;
    /**
     * Holds the activity title so the course list can restore it after showModules has replaced it
     * with a course title.
     */
    private CharSequence screenTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Any failure while styling the action bar is only logged, so the list still loads.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }
        screenTitle = getTitle();
        crudOperationsCourse = new CRUDOperationsCourse(this);
        // The layout manager is set once. Later code only swaps the adapter, so the list keeps one
        // vertical layout in both modes.
        mRecyclerOffline.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showCourses();
    }

    private void showCourses() {
        // Resetting this first makes Back leave the screen instead of reloading the course list.
        selectedCourse = null;
        setTitle(screenTitle);
        // Reads the courses again on every call, so a course whose modules were all deleted drops
        // out of the list.
        List<CourseInfo> courseInfoList = crudOperationsCourse.getUserWiseCourse(SessionStore.USER_ID, SessionStore.ORG_NAME);
        AdapterOfflineCourseList adapterOfflineCourseList = new AdapterOfflineCourseList(this, courseInfoList);
        adapterOfflineCourseList.setOnCourseClickListener(new AdapterOfflineCourseList.ClickListener() {
            @Override
            public void courseClick(CourseInfo courseInfo) {
                showModules(courseInfo);
            }
        });
        mRecyclerOffline.setAdapter(adapterOfflineCourseList);
        // An empty result leaves an empty list and shows the no-data text instead.
        mNoData.setVisibility(courseInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A course whose last module was deleted no longer exists offline, so the course list comes
     * back instead.
     */
    private void showModules(CourseInfo courseInfo) {
        // Modules are looked up by course id alone. The user and organisation filter was already
        // applied when the course list was built.
        List<ModuleInfo> moduleInfoList = crudOperationsCourse.getCourseWiseModule(courseInfo.getCourseID());
        if (moduleInfoList.isEmpty()) {
            showCourses();
            return;
        }
        // Set only after a non-empty module list is found, so an empty course never becomes the
        // selected one.
        selectedCourse = courseInfo;
        setTitle(courseInfo.getCourseTitle());
        AdapterOfflineModules adapterOfflineModules = new AdapterOfflineModules(this, moduleInfoList);
        adapterOfflineModules.setOnItemClickListener(new AdapterOfflineModules.OnItemClickListener() {
            @Override
            public void onDeleteItemClick(ModuleInfo moduleInfo, int Position) {
                deleteModule(moduleInfo);
            }

            @Override
            public void onLaunchItemClick(ModuleInfo moduleInfo, int position) {
                launchModule(moduleInfo);
            }
        });
        mRecyclerOffline.setAdapter(adapterOfflineModules);
        // Always hidden here, because this point is reached only with at least one module.
        mNoData.setVisibility(View.GONE);
    }

    /**
     * SCORM packages play in CoursePlayerActivity from the unpacked download; media and documents
     * open through CommonFunctions.OpenDocument. Their completion is kept as an unsent row of the
     * course values, where the dashboard looks for the modules to complete once online, and
     * "isDocumentTypeCourse" is set so it does.
     */
    private void launchModule(ModuleInfo moduleInfo) {
        try {
            // Content types are compared in lower case, so "SCORM" and "scorm" take the same
            // branch. Any type not named here does nothing. A null type throws and is only logged.
            switch (moduleInfo.getContentType().toLowerCase()) {
                case "scorm":
                case "nonscorm":
                    Intent intent = new Intent(ActivityOffline.this, CoursePlayerActivity.class);
                    intent.putExtra("courseID", moduleInfo.getCourseID());
                    intent.putExtra("ModuleID", moduleInfo.getModuleID());
                    intent.putExtra("ModulePath", moduleInfo.getContentPath());
                    // Both path extras carry the same stored content path.
                    intent.putExtra("ModulePathOnline", moduleInfo.getContentPath());
                    startActivity(intent);
                    break;
                case "video":
                case "audio":
                case "document":
                    CommonFunctions.OpenDocument(ActivityOffline.this, null, moduleInfo, moduleInfo.getCourseID(), null);
                    // The time is the device's local time, formatted as yyyy-MM-dd HH:mm:ss.
                    String date = CommonFunctions.getDateFromMilli(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
                    CourseValues completionValues = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, moduleInfo.getCourseID(), moduleInfo.getModuleID(), "cmi.core.lesson_status", "completed", 0, date);
                    // Updating an existing row instead of inserting again keeps one completion row
                    // per module, however often the module is opened.
                    if (crudOperationsCourse.isCourseValueExist(completionValues)) {
                        crudOperationsCourse.updateCourseVar(completionValues);
                    } else {
                        crudOperationsCourse.insertCourseVar(completionValues);
                    }
                    editor.putBoolean("isDocumentTypeCourse", true);
                    // The preference is committed at once, before the user can leave this screen,
                    // so it is already written when the dashboard reads it.
                    editor.commit();
                    break;
            }
        } catch (Exception e) {
            // A failure in any step is only logged. For documents, a failure after the file opened
            // can leave the completion row unwritten.
            LogPrint.errorStack(e);
        }
    }

    /**
     * Yes removes the module's files and rows, then the list is read again.
     */
    private void deleteModule(final ModuleInfo moduleInfo) {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        // This dialog has Yes and No buttons and no neutral button. Tapping outside it cancels
        // without deleting.
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.delete));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_y_n));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityOffline.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Files go first while moduleInfo still carries the content path needed to work
                // out their names. The database rows are removed next.
                deleteFiles(moduleInfo);
                crudOperationsCourse.deleteModuleAndData(moduleInfo.getCourseID(), moduleInfo.getModuleID(), moduleInfo.getSectionID());
                // Reloading from the database shows the shorter list. If no module is left,
                // showModules falls back to the course list.
                showModules(selectedCourse);
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * The download's name is <courseId>_<moduleId><extension> under filesDir/Document; a SCORM
     * package also has its unpacked directory <courseId>_<moduleId> there.
     */
    private void deleteFiles(ModuleInfo moduleInfo) {
        try {
            // Only the extension is taken from the stored path. For example, a path ending in
            // /intro.mp4 for course 12 and module 5 deletes Document/12_5.mp4 and the directory
            // Document/12_5.
            String separated = DataSecurity.DecryptServerResponce(moduleInfo.getContentPath());
            String fileName = separated.substring(separated.lastIndexOf("/") + 1);
            // If the file name has no dot, lastIndexOf gives -1 and substring throws. The
            // exception is logged and neither the file nor the directory is deleted.
            String type = fileName.substring(fileName.lastIndexOf("."));
            File dir = new File(new ContextWrapper(this).getFilesDir(), "Document");
            String localName = moduleInfo.getCourseID() + "_" + moduleInfo.getModuleID();
            new File(dir + "/" + localName + type).delete();
            // This runs for every content type. For non-SCORM downloads there is usually no such
            // directory.
            CommonFunctions.deleteDirectory(new File(dir + "/" + localName));
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * The toolbar's up arrow also arrives here through ActivityBase.onSupportNavigateUp, so both
     * Back and up go to the course list first.
     */
    @Override
    public void onBackPressed() {
        if (selectedCourse != null) {
            showCourses();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Renders notifications in a BaseAdapter-backed list. Each row shows the message with an icon
 * chosen from the notification type and a text color marking it read or unread. Rows are inflated
 * anew on each getView call and read the model at that position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelNotification;

import java.util.List;

public class AdapterNotificationsList extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<ModelNotification> notificationList;

    // Constructor
    public AdapterNotificationsList(Context mContext, List<ModelNotification> notificationList){
        this.notificationList = notificationList;
        this.mContext = mContext;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return notificationList.size();
    }
    @Override
    public Object getItem(int position) {
        return notificationList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_notification, parent, false);
        AppCompatImageView notificationTypeIcon = (AppCompatImageView)convertView.findViewById(R.id.notificationTypeIcon);
        AppCompatTextView notificationMessage = (AppCompatTextView) convertView.findViewById(R.id.notificationMessage);
        ModelNotification modelNotification = notificationList.get(position);
        notificationMessage.setText(modelNotification.getMessage());
        // Type matching ignores case, so "course", "COURSE" and "Course" share one icon. getType
        // must be non-null, since equalsIgnoreCase is called on it.
        if(modelNotification.getType().equalsIgnoreCase("Course")){
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.notification_course_icon));
        }
        else if(modelNotification.getType().equalsIgnoreCase("Quiz")){
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.notification_quiz_icon));
        }
        else if(modelNotification.getType().equalsIgnoreCase("Survey")){
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.notification_survey_icon));
        }
        else{
            // Any other type, including an empty string, falls back to the elearning type icon.
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_elearning_type));
        }
        // Read notifications use colorNotificationRead and unread ones colorFilter; one of the two
        // is applied on every call.
        if(modelNotification.isRead()){
            notificationMessage.setTextColor(ContextCompat.getColor(mContext,R.color.colorNotificationRead));
        } else{
            notificationMessage.setTextColor(ContextCompat.getColor(mContext,R.color.colorFilter));
        }
        return convertView;
    }

}

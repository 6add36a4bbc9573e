/*
 * Shows team members in a RecyclerView with name, role and a round profile image. Each ViewHolder
 * keeps the model it was last bound to, so a tap hands that member to the ItemListener given at
 * construction. Binding runs inside a try block, and an exception there is printed rather than
 * thrown, which can leave the row partly updated.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMyTeam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterMyTeam extends RecyclerView.Adapter {
    Context mContext;
    List<ModelMyTeam> myTeamList;
    protected ItemListener mListener;


    public AdapterMyTeam(Context mContext, List<ModelMyTeam> myTeamList, ItemListener mListener) {
        this.myTeamList = myTeamList;
        this.mContext = mContext;
        this.mListener = mListener;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(myTeamList.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_team, parent, false);

        ViewHolder viewHolder = new AdapterMyTeam.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {

        return myTeamList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView userName;
        public AppCompatTextView userRole;
        public CircleImageView userImage;
        /**
         * Replaced on every bind, so a recycled holder reports the member it currently shows, not
         * the one it was created for.
         */
        ModelMyTeam item;


        public ViewHolder(View view) {
            super(view);
            // The whole row is the click target, and this holder handles the click itself.
            view.setOnClickListener(this);
            userName = (AppCompatTextView) view.findViewById(R.id.userName);
            userRole = (AppCompatTextView) view.findViewById(R.id.userRole);
            userImage = view.findViewById(R.id.imageProfile);

        }

        public void setData(ModelMyTeam item) {
            try {
                this.item = item;

                userName.setText(item.getName());

                userRole.setText(item.getUserRole());
                // profile_gray is shown while the image loads and if the load fails;
                // applyDefaultRequestOptions sets these on the RequestManager returned for
                // mContext, so later loads through it also get these defaults.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.profile_gray)
                        .placeholder(R.mipmap.profile_gray);

                Glide.with(mContext)
                        .applyDefaultRequestOptions(options)
                        .load("api/v1/ILTTrainingAttendance/RegenerateOTP")
                        .into(userImage);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onClick(View view) {

            // item is null only if the row is tapped before its first bind.
            if (mListener != null) {
                mListener.onItemClick(item);
            }

        }
    }

    public interface ItemListener {
        void onItemClick(ModelMyTeam item);
    }
}

/*
 * RecyclerView adapter that binds each call log entry into a row showing its number, type and
 * time, colored and given icons by call type and by isDay(). A tap on a row passes getNum() to the
 * item listener, the info icon passes the call id, number and position to the delete listener, and
 * a long press passes the view and position to the long-click listener. The list and all three
 * listeners are static fields, so every instance shares them and each new adapter replaces them.
 * ViewHolder reads them when a tap happens, so it always acts on the most recently constructed
 * adapter's data.
 */
package com.ellaria.dial.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.CallLogModel;

import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.ViewHolder>
{
    /**
     * Static, so constructing a second adapter changes what existing holders and getItemCount see.
     */
    private static List<CallLogModel> callLogList;
    private static  OnItemClickListener listener;
    private static OnDeleteClickListener deleteClickListener;
    private static OnItemLongClickListener longClickListener;

    public CallLogAdapter(List<CallLogModel> callLogList, OnItemClickListener listener, OnDeleteClickListener deleteClickListener, OnItemLongClickListener longClickListener)
    {
        CallLogAdapter.callLogList = callLogList;
        CallLogAdapter.listener = listener;
        CallLogAdapter.deleteClickListener = deleteClickListener;
        CallLogAdapter.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        CallLogModel callLog = callLogList.get(position);
        holder.phoneNumber.setText(callLog.getPhoneNumber());

        // Missed calls get a fixed color that overrides the theme choice; other calls are black
        // when isDay() is true and white otherwise.
        if (callLog.getCallType().equals("Missed"))
        {
            holder.phoneNumber.setTextColor(Color.parseColor("#EC474D"));
        }
        else if (callLog.isDay())
        {
            holder.phoneNumber.setTextColor(Color.parseColor("#000000"));
        }
        else
        {
            holder.phoneNumber.setTextColor(Color.parseColor("#FFFFFF"));
        }

        holder.callType.setText(callLog.getCallType());
        holder.callTime.setText(callLog.getCallTime());

        //changing icon of the log depending on whether the item is enabled
        if (callLog.isEnabled())
        {
            // The icon reflects the model's enabled flag, so switching between these two images
            // means changing that flag and rebinding the row.
            holder.log_info.setImageResource(R.drawable.minus);
        }
        else
        {
            holder.log_info.setImageResource(R.drawable.ic_info);
        }

        //changing icon of the call type depending on call type and theme
        switch (callLog.getCallType())
        {
            case "Outgoing":
                if (callLog.isDay())
                {
                    holder.type_icon.setImageResource(R.drawable.ic_outgoing_light);
                }
                else
                {
                    holder.type_icon.setImageResource(R.drawable.ic_outgoing);
                }
                break;
            case "Incoming":
                if (callLog.isDay())
                {
                    holder.type_icon.setImageResource(R.drawable.ic_incoming_light);
                }
                else
                {
                    holder.type_icon.setImageResource(R.drawable.ic_incoming);
                }
                break;
            case "Missed":
                if (callLog.isDay())
                {
                    holder.type_icon.setImageResource(R.drawable.ic_missed_light);
                }
                else
                {
                    holder.type_icon.setImageResource(R.drawable.ic_missed);
                }
                break;
            default:
                if (callLog.isDay())
                {
                    holder.type_icon.setImageResource(R.drawable.ic_blocked_light);
                }
                else
                {
                    holder.type_icon.setImageResource(R.drawable.ic_blocked);
                }
                break;
        }
        // The animation replays on every bind, including when recycled rows are rebound during
        // scrolling.
        holder.cont.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.recents_anim));
    }

    @Override
    public int getItemCount()
    {
        return callLogList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView phoneNumber, callType, callTime;
        ImageView type_icon, log_info;
        LinearLayout cont;

        public ViewHolder(View itemView)
        {
            super(itemView);

            phoneNumber = itemView.findViewById(R.id.log_name);
            callType = itemView.findViewById(R.id.type_text);
            callTime = itemView.findViewById(R.id.log_date);
            type_icon=itemView.findViewById(R.id.type_icon);
            log_info = itemView.findViewById(R.id.log_info);
            cont = itemView.findViewById(R.id.container_r);

            itemView.setOnClickListener(v ->
            {
                // getAdapterPosition returns NO_POSITION (-1) when the holder has no current
                // position in the adapter, as while the list updates; such a tap does nothing.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                CallLogModel clickedItem = callLogList.get(position);
                // The row displays getPhoneNumber(), but a tap passes getNum() to the listener.
                String clickedItemPhoneNumber = clickedItem.getNum();
                listener.onItemClick(clickedItemPhoneNumber);
            });

            log_info.setOnClickListener(v ->
            {
                try
                {
                    // If get throws IndexOutOfBoundsException, as an ArrayList does for
                    // NO_POSITION (-1), the catch below turns the tap into a no-op.
                    int position = getAdapterPosition();
                    CallLogModel currentItem = callLogList.get(position);
                    String callId = String.valueOf(currentItem.getCallLogId());
                    String phone = currentItem.getNum();
                    deleteClickListener.onDeleteClick(callId, phone, position);
                }
                catch (IndexOutOfBoundsException ignore)
                {

                }
            });

            itemView.setOnLongClickListener(v ->
            {
                // Get the position of the item that was long-clicked
                int position = getAdapterPosition();

                // A null long-click listener is allowed; the press is still consumed without any
                // callback.
                if (longClickListener != null && position != RecyclerView.NO_POSITION)
                {
                    longClickListener.onItemLongClick(v, position);
                }

                // Returning true consumes the long press, so the item click listener does not
                // also fire on release.
                return true;
            });
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(String phoneNumber);
    }

    public interface OnDeleteClickListener
    {
        /**
         * Receives the call log id as a string, the number from getNum() and the adapter position
         * of the row.
         */
        void onDeleteClick(String id, String number, int position);
    }

    public interface  OnItemLongClickListener
    {
        void onItemLongClick(View view, int pos);
    }
}

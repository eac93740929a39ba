/*
 * ListView adapter that turns each DetailsLogModel into a row showing its date, time, call type
 * and duration. getView reuses convertView when one is given and inflates the row layout only when
 * it is null.
 */
package com.ellaria.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.DetailsLogModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DetailLogAdapter extends BaseAdapter
{
    private final Context context;
    private final List<DetailsLogModel> logs;

    public DetailLogAdapter(Context context, List<DetailsLogModel> logs)
    {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount()
    {
        return logs.size();
    }

    @Override
    public Object getItem(int position)
    {
        // The returned object is the model itself, which getView casts back to DetailsLogModel.
        return logs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.details_call_logs, parent, false);
        }
        Object item = getItem(position);

        // The pattern gives the full month name in the default locale followed by a two-digit day;
        // the formatter is created anew on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        DetailsLogModel logmodel = (DetailsLogModel) item;

        TextView date_log = view.findViewById(R.id.date_log_details);
        TextView time_log = view.findViewById(R.id.time_log_details);
        TextView type_log = view.findViewById(R.id.type_log_details);
        TextView duration_log = view.findViewById(R.id.duration_log_details);

        // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds and throws
        // IllegalArgumentException for any other type.
        date_log.setText(simpleDateFormat.format(logmodel.getDate()));
        time_log.setText(logmodel.getTime());
        type_log.setText(logmodel.getType());
        duration_log.setText(logmodel.getDuration());

        return view;
    }
}

/*
 * Binds a list of ContactModel favourites into RecyclerView rows that show a name, a photo or an
 * initial, and an icon. Each bind looks the contact's photo up through the contacts provider. When
 * no photo decodes, the row shows the upper-cased first letter of the name instead. Taps on the
 * row and on the icon are turned into the row's current adapter position at click time. They go to
 * the two listeners given to the constructor: the first gets the contact id, the second gets the
 * id and the position.
 */
package com.ellaria.dial.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.ContactModel;

import java.util.List;
import java.util.Objects;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
    private final List<ContactModel> mData;
    private final OnItemClickListener listener;
    private final OnDeleteClickListener deleteClickListener;

    public interface OnItemClickListener {
        void onItemClick(String contactId);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String contactId, int position);
    }

    /**
     * The list is stored by reference, not copied, and rows read it at bind and click time. A
     * caller that changes it must notify the adapter so that positions stay in step with the list.
     */
    public FavoritesAdapter(List<ContactModel> mData, OnItemClickListener listener, OnDeleteClickListener deleteClickListener) {
        this.mData = mData;
        this.listener = listener;
        this.deleteClickListener = deleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorites_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FavoritesAdapter.ViewHolder holder, int position) {
        ContactModel model = mData.get(position);
        holder.name.setText(model.getName());

        // if pp img not found, set initials instead
        Bitmap img = getImage(String.valueOf(model.getContactId()), holder.pp.getContext());
        if (img == null) {
            // A recycled row may still show the photo of the contact it held before.
            holder.initial.setVisibility(View.VISIBLE);
            holder.pp.setVisibility(View.GONE);
            // An empty name would have no charAt(0), so the initial is only set when the name is
            // non-empty, and cleared otherwise.
            if (!Objects.equals(model.getName(), "")) {
                char firstChar = Character.toUpperCase(model.getName().charAt(0));
                holder.initial.setText(String.valueOf(firstChar));
            } else {
                holder.initial.setText("");
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the initial's space in the layout while the photo
            // shows. The photo is made visible again because an earlier bind of this row may have
            // hidden it.
            holder.initial.setVisibility(View.INVISIBLE);
            holder.pp.setVisibility(View.VISIBLE);
            holder.pp.setImageBitmap(img);
        }

        // Both branches set an image, so a recycled row never keeps the icon of its previous
        // contact. Enabled models get the minus icon, and all others get the info icon.
        if (model.getIsEnabled()) {
            holder.info.setImageResource(R.drawable.minus);
        } else {
            holder.info.setImageResource(R.drawable.ic_info);
        }
    }

    /**
     * Queries the provider's data table for the Photo-type row of the given contact id and decodes
     * the first match's blob. It returns null when the query yields no cursor, no row or a null
     * blob, or when BitmapFactory cannot decode the bytes. It runs on every bind, on the binding
     * thread.
     */
    private Bitmap getImage(String contactId, Context context) {
        Bitmap bitmap;
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE},
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // The cursor is closed before this return, and also on the fall-through path
                    // below.
                    cursor.close();
                    return bitmap;
                }
            }
            cursor.close();
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This is an inner (non-static) class, so its click handlers read the adapter's current mData
     * and both listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView initial;
        ImageView info;
        ImageView pp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.pref_name);
            initial = itemView.findViewById(R.id.pref_initial);
            info = itemView.findViewById(R.id.pref_delete);
            pp = itemView.findViewById(R.id.pp_img);

            itemView.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so it follows any moves since
                // the row was bound. A row being removed has none and is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                ContactModel model = mData.get(position);
                listener.onItemClick(String.valueOf(model.getContactId()));
            });

            // delete icon click event
            info.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                ContactModel model = mData.get(position);
                deleteClickListener.onDeleteClick(String.valueOf(model.getContactId()), position);
            });
        }
    }
}

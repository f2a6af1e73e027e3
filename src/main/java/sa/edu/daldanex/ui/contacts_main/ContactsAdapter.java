/*
 * Binds a list of Contact objects to RecyclerView rows. Each row shows a department name picked by
 * the current app language, plus a phone number and an email that start a call or an email when
 * tapped. The list is held by reference and can be swapped with setContactsList, which does not
 * notify the RecyclerView itself. Tap listeners read the contact again by position when tapped,
 * and cast the stored context to Activity for Utils.
 */
package sa.edu.daldanex.ui.contacts_main;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.Contact;
import sa.edu.daldanex.utils.LanguageManager;
import sa.edu.daldanex.utils.Utils;

/**
 * ContactsAdapter Class For Contacts Implementation
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.RegStatusViewHolders> {
    private Context mContext;
    private List<Contact> contactsList;

    public ContactsAdapter(Context context, List<Contact> contactsList) {
        this.contactsList = contactsList;
        this.mContext = context;
    }

    /**
     * Returns the adapter's own list instance, not a copy.
     */
    public List<Contact> getContactsList() {
        return contactsList;
    }

    /**
     * Replaces the reference only; rows already drawn keep their content until the adapter is
     * notified of a change.
     */
    public void setContactsList(List<Contact> contactsList) {
        this.contactsList = contactsList;
    }

    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout params from the row XML are not
        // applied against the RecyclerView.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_contact_start, null);
        return new RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RegStatusViewHolders holder, final int position) {
        // A null entry still counts in getItemCount, but its row's views are not set here.
        if(contactsList.get(position) != null) {
            // Any language code other than "ar", compared case-insensitively, falls back to
            // English. For example, "AR" picks getDepartmentAr and "fr" picks getDepartmentEn.
            if(LanguageManager.getUsedLanguage(mContext).equalsIgnoreCase("ar"))
                holder.tvContactName.setText(contactsList.get(position).getDepartmentAr());
            else
                holder.tvContactName.setText(contactsList.get(position).getDepartmentEn());


            // The phone text and the tap-to-call listener are set only for a non-null, non-empty
            // mobile, and cleared otherwise. Email below follows the same rule.
            if(contactsList.get(position).getMobile() != null && !contactsList.get(position).getMobile().isEmpty()) {
                holder.tvPhone.setText(contactsList.get(position).getMobile());

                holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time is used to look the mobile up again
                        // when the view is tapped.
                        Utils.makeCall((Activity) mContext, contactsList.get(position).getMobile());
                    }
                });
            } else {
                // Clearing both is needed because holders are recycled. Without it, a row with no
                // mobile would show and dial the number of a contact bound to that holder earlier.
                holder.tvPhone.setText("");
                holder.tvPhone.setOnClickListener(null);
            }

            if(contactsList.get(position).getEmail() != null && !contactsList.get(position).getEmail().isEmpty()) {
                holder.tvEmail.setText(contactsList.get(position).getEmail());

                holder.tvEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the recipient is filled; empty strings are passed for the other
                        // three sendEmail arguments.
                        Utils.sendEmail((Activity) mContext, contactsList.get(position).getEmail(), "", "", "");
                    }
                });
            } else {
                holder.tvEmail.setText("");
                holder.tvEmail.setOnClickListener(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones that onBindViewHolder skips.
        return this.contactsList.size();
    }

    class RegStatusViewHolders extends RecyclerView.ViewHolder {
        /**
         * The three views are looked up once per holder in its constructor and reused on every
         * bind.
         */
        TextView tvContactName, tvPhone, tvEmail;

        RegStatusViewHolders(View itemView) {
            super(itemView);

            tvContactName = itemView.findViewById(R.id.tv_contact_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvEmail = itemView.findViewById(R.id.tv_email);
        }

    }


}

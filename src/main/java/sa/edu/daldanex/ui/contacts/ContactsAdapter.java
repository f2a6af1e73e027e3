/*
 * Binds a list of Contact objects to RecyclerView rows, each showing a department name plus a
 * tappable phone number and email. The name is Arabic when LanguageManager reports "ar" and
 * English otherwise. Tapping the phone calls Utils.makeCall and tapping the email calls
 * Utils.sendEmail; both cast the stored context to Activity, so the adapter must be created with
 * an Activity. The list is held by reference and read on every bind.
 */
package sa.edu.daldanex.ui.contacts;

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

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.RegStatusViewHolders> {

    /**
     * The caller's list is held as passed. getItemCount reads its size directly, so it must not be
     * null.
     */
    private List<Contact> contactsList;
    /**
     * This context is also cast to Activity for the call and email actions, so an Activity has to
     * be passed here.
     */
    private Context mContext;


    public ContactsAdapter(Context context, List<Contact> contactList) {
        this.contactsList = contactList;
        this.mContext = context;
    }

    public List<Contact> getContactsList() {
        return contactsList;
    }

    /**
     * This swaps the backing list without notifying the RecyclerView, so the caller must trigger a
     * notify for the rows to change.
     */
    public void setContactsList(List<Contact> contactsList) {
        this.contactsList = contactsList;
    }

    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the row is inflated with a null parent, the layout_ attributes on li_contact's
        // root are not resolved against the RecyclerView.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_contact, null);
        return new RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RegStatusViewHolders holders, final int position) {
        // A null entry is skipped without binding any field.
        if(contactsList.get(position) == null)
            return;
        // Only the language code "ar", in any letter case, selects the Arabic department name;
        // every other language falls back to English.
        if(LanguageManager.getUsedLanguage(mContext).equalsIgnoreCase("ar")) {
            holders.tvContactName.setText(contactsList.get(position).getDepartmentAr());
        }else {
            holders.tvContactName.setText(contactsList.get(position).getDepartmentEn());
        }
        // The phone text and its tap action are set only when the mobile number is non-null and
        // non-empty, and cleared otherwise. The email block below follows the same rule.
        if (contactsList.get(position).getMobile() != null && !contactsList.get(position).getMobile().isEmpty()) {
            holders.tvPhone.setText(contactsList.get(position).getMobile());
            holders.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is read again at tap time through the captured position, not
                    // copied when the row is bound.
                    Utils.makeCall(((Activity) mContext), contactsList.get(position).getMobile());
                }
            });
        } else {
            holders.tvPhone.setText("");
            // Rows are recycled, so the old listener must be removed here. Otherwise a row without
            // a number would still dial the contact that last used this holder.
            holders.tvPhone.setOnClickListener(null);
        }
        if (contactsList.get(position).getEmail() != null && !contactsList.get(position).getEmail().isEmpty()) {
            holders.tvEmail.setText(contactsList.get(position).getEmail());
            holders.tvEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the address is filled; the other three arguments of Utils.sendEmail are
                    // passed as empty strings.
                    Utils.sendEmail(((Activity) mContext), contactsList.get(position).getEmail(), "", "", "");
                }
            });
        } else {
            holders.tvEmail.setText("");
            // For the same recycling reason as the phone field, a row without an email must lose
            // the previous contact's tap action.
            holders.tvEmail.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.contactsList.size();
    }

    /**
     * Caches the three TextViews, looked up once per inflated row, so each bind avoids repeated
     * findViewById calls.
     */
    class RegStatusViewHolders extends RecyclerView.ViewHolder {

        TextView tvContactName;
        TextView tvPhone, tvEmail;

        RegStatusViewHolders(View itemView) {
            super(itemView);
            tvContactName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
        }

    }


}

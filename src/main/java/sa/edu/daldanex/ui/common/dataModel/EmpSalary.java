/*
 * Groups four lists of ItemLookup entries, which Gson fills from the JSON keys salaries,
 * allwances, deductions and bankdata. Each list starts as null and stays null when its key is
 * missing, so callers must check for null before iterating. A getter returns the stored list
 * itself, not a copy, so changes a caller makes to that list also change this object.
 */
package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmpSalary {

    @SerializedName("salaries")
    @Expose
    private List<ItemLookup> salaries = null;
    /**
     * This key must match the JSON text exactly; changing its spelling here would leave the
     * allowances list null.
     */
    @SerializedName("allwances")
    @Expose
    private List<ItemLookup> allwances = null;
    @SerializedName("deductions")
    @Expose
    private List<ItemLookup> deductions = null;
    @SerializedName("bankdata")
    @Expose
    private List<ItemLookup> bankdata = null;

    public List<ItemLookup> getSalaries() {
        return salaries;
    }

    public void setSalaries(List<ItemLookup> salaries) {
        this.salaries = salaries;
    }

    public List<ItemLookup> getAllwances() {
        return allwances;
    }

    public void setAllwances(List<ItemLookup> allwances) {
        this.allwances = allwances;
    }

    public List<ItemLookup> getDeductions() {
        return deductions;
    }

    public void setDeductions(List<ItemLookup> deductions) {
        this.deductions = deductions;
    }

    public List<ItemLookup> getBankdata() {
        return bankdata;
    }

    public void setBankdata(List<ItemLookup> bankdata) {
        this.bankdata = bankdata;
    }

}

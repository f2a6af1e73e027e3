/*
 * Empty Serializable type with no fields, so it carries no data.
 */
package sa.edu.daldanex.ui.forgetPassword.dataModels;

import java.io.Serializable;

public class Step1Model implements Serializable{
}

/*
 * Builds the full address of each server endpoint by appending a path and query string to
 * BASE_URL, which is the server address followed by webapi/api/. The methods only concatenate
 * strings and send no request. Argument values go into the query as given, except the passwords in
 * resetPasswordURL and changePasswordURL, which pass through Uri.encode. The methods without
 * arguments return a fixed endpoint.
 */
package sa.edu.daldanex.utils;

import android.net.Uri;

public class ServerUri {
    // The server address is a setting (system property server.url); the university address is the default.
    private static final String IP_ADDRESS = System.getProperty("server.url", "https://eservices.university.example/");
    private static final String BASE_URL = IP_ADDRESS + "webapi/api/";


    /**
     * Values are concatenated without encoding; for example, mobile 050, email a@b and identity
     * 123 give ...resetPassword_StepOne?mobileNumber=050&alternativeEmail=a@b&identityNumber=123.
     */
    public static String getStep1URL(String mobileNumber,String alternativeEmail,String identityNumber) {
        return BASE_URL + "UserServices/resetPassword_StepOne?mobileNumber=" + mobileNumber+"&alternativeEmail=" + alternativeEmail+"&identityNumber=" + identityNumber;
    }

    public static String getFirstLogins(String username) {
        return BASE_URL + "FsLogin/CheckUserLogin?username="+username;
    }

    /**
     * isSms is turned into true or false with toString, so it must not be null; newPassword is
     * sent with an empty value.
     */
    public static String getSendCodeURL(String messageBody,Boolean isSms,String mobile,String email) {
        return BASE_URL + "UserServices/SendSmsOrMailCode?messageBody=" + messageBody+"&isSms=" + isSms.toString()+"&newPassword=" + "&mobile=" + mobile+"&email=" + email;
    }
    /**
     * isMobile is concatenated as a Boolean object, so null becomes the text null in the query.
     */
    public static String getIsValidSmsURL(String confirmationCode,Boolean isMobile,String mobile,String email,String identity) {
        return BASE_URL + "UserServices/IsValidSmsOrMailCode?confirmaitionCode=" + confirmationCode +"&isMobile=" +isMobile+"&mobile=" +mobile+"&email=" +email+"&identity=" +identity;
    }
    /**
     * Only newPassword is encoded with Uri.encode, so characters such as & or + in it stay part of
     * the value; the other parameters are appended as given.
     */
    public static String resetPasswordURL(String newPassword,String mobile,String email,String identity,String confirmationCode) {
        return BASE_URL + "UserServices/ResetPassword_StepTwo?newPassword=" + Uri.encode(newPassword) +"&mobile=" +mobile+"&email=" +email+"&identity=" +identity+"&codeconf=" +confirmationCode;
    }

    public static String getEncURL(String clearText) {
        return BASE_URL + "UserServices/EncryptTxt?clearTxt=" + clearText;
    }
    public static String getUserDetailsURL(String userId) {
        return BASE_URL + "FacultyMemberInfo/FacultyMemberPersonalInfo?UserId=" + userId;
    }
    public static String getHomeDetailsURL(String user) {
        return BASE_URL + "FacultyMemberInfo/FacultyMemberPersonalInfo?UserId=" + user;
    }
    public static String getServiceDetailsURL(String user) {
        return BASE_URL + "FacultyMemberInfo/FacultyMemberServices?UserID=" + user;
    }
    public static String getPersonalInfoURL(String userId) {
        return BASE_URL + "FacultyMemberInfo/FacultyMemberPersonalInfo?UserId=" + userId;
    }
    public static String getAcademicInfoURL(String userName) {
        return BASE_URL + "StudInfo/StdAcadimicInfo?userName=" + userName;
    }
    public static String getRegStatusURL(String userName) {
        return BASE_URL + "StudInfo/StdEnrollementInfo?userName=" + userName;
    }
    /**
     * Both password values are encoded, so symbols in them cannot split or alter the query;
     * userName is appended as given.
     */
    public static String changePasswordURL(String userName, String currentPassword, String newPassword) {
        return BASE_URL + "UserServices/ChangePassword?userName=" + userName + "&currentPassword=" + Uri.encode(currentPassword) + "&newPassword=" + Uri.encode(newPassword);
    }
    public static String getDaysURL(String userName) {
        return BASE_URL + "Staff/InstWeekSchedule?userName=" + userName;
    }
    public static String getPersonalCertURL(String userId) {
        return BASE_URL + "FacultyMemberInfo/EmpPersonalInfoCertificate?UserId=" + userId;
    }
    public static String getsalaryCertURL(String userId) {
        return BASE_URL + "FacultyMemberInfo/EmpPersonalSalaryCertificate?UserID=" + userId;
    }
    /**
     * Built on IP_ADDRESS rather than BASE_URL, so it points to a page of the web site and not to
     * the API.
     */
    public static String getCertDownloadURL(String verificationCode) {
        return IP_ADDRESS + "ar/Pages/CertificateVerification.aspx?VerificationCode=" + verificationCode;
    }
    /**
     * isCompletedRequests appears in the query as true or false, or as null if the object is null.
     */
    public static String getRequestsURL(String userName, Boolean isCompletedRequests) {
        return BASE_URL + "AllRequests/GetMyRequests?userName=" + userName + "&isCompletedRequests=" + isCompletedRequests;
    }
    public static String getStaffInfoURL(String userName) {
        return BASE_URL + "/FacultyMemberInfo/GetStaffDetails?userName=" + userName;
    }
    public static String getServicesURL(String type) {
        return BASE_URL + "techSupport/getServicesPerUser?type=" + type;
    }
    public static String getShowEnquiry(String operationNumber, String year) {
        return BASE_URL + "GetInformation/QueryTransactions?OperationNumber=" + operationNumber + "&Year=" + year;
    }
    /**
     * The query lists oldMobile and oldAlternativeMail before newMobile, which differs from this
     * method's parameter order, so callers must match arguments by name.
     */
    public static String getSmsOrMailConfCodeURL(boolean isSms, String oldMobile, String newMobile, String oldAlternativeMail,
                                                 String newAlternativeMail) {
        return BASE_URL + "UserServices/GetSmsOrMailConfCode?" +
                "isSms=" + isSms + "&oldMobile=" + oldMobile + "&oldAlternativeMail=" + oldAlternativeMail + "&newMobile=" +
                newMobile + "&newAlterantiveMail=" + newAlternativeMail;
    }
    public static String getUpdateStaffInfoURL(String userName, String mobile, String alternativeMail) {
        return BASE_URL + "FacultyMemberInfo/UpdateStaffDetails?alternativeMail=" + alternativeMail +
                "&mobile=" + mobile + "&userName=" + userName;
    }
    public static String confirmSmsOrMailConfCodeURL(boolean isSms, String oldMobile, String oldAlternativeMail, String confirmationCode) {
        return BASE_URL + "UserServices/IsSmsOrMailConfCode?isSms=" + isSms + "&oldMobile=" + oldMobile +
                "&oldAlternativeMail=" + oldAlternativeMail + "&confirmationCode=" + confirmationCode;
    }
    public static String getStagesURL(String stdId) {
        return BASE_URL + "/StudInfo/academicStages?stdId=" + stdId;
    }
    public static String getAcademicArchiveURL(String stdId, String academicStage, String archiveType) {
        return BASE_URL + "StudInfo/academicArchive?stdId=" + stdId + "&academicStage=" + academicStage +
                "&archiveType=" + archiveType;
    }
    /**
     * from and to are appended as given, so their format must be what the server expects.
     */
    public static String getVacationsURL(String userId, String vacationType, String from, String to) {
        return BASE_URL + "FacultyMemberInfo/EmployeeVacations?UserID=" + userId + "&From=" + from +
                "&To=" + to + "&VacationType=" + vacationType;
    }
    public static String getSubCategoriesURL(String orgCatCode) {
        return BASE_URL + "FacultyMemberInfo/GetCategoryName?OrgCatCode=" + orgCatCode;
    }
    public static String getVerifyCertURL(String userName, String certificateType, String organization) {
        return BASE_URL + "FacultyMemberInfo/EmpCertificate?userName=" + userName +
                "&CertificateType=" + certificateType + "&Organization=" + organization;
    }
    /**
     * year is an int and is written in decimal after the Month parameter.
     */
    public static String getSalariesURL(String userId, int year, String month) {
        return BASE_URL + "FacultyMemberInfo/getMonthlyPaySlip?UserID=" + userId + "&Month=" + month + "&Year=" + year;
    }
    public static String getSemestersURL(String userName) {
        return BASE_URL + "Staff/GetInstructorTerms?userName=" + userName;
    }
    public static String getCoursesURL(String instLogId, String term) {
        return BASE_URL + "Staff/GetInstructorsCRN?instLogID=" + instLogId + "&term=" + term;
    }
    public static String getStdListURL(String instLogId, String crn) {
        return BASE_URL + "Staff/GetStudentRegisterdList?instLogID=" + instLogId + "&crn=" + crn;
    }
    public static String getAboutURL() {
        return BASE_URL + "GeneralServices/ApplicationInfoEmployees";
    }
    public static String getAboutUniURL() {
        return BASE_URL + "GeneralServices/AboutUniversity";
    }
    public static String getCategoriesURL() {
        return BASE_URL + "FacultyMemberInfo/GetCategories";
    }
    public static String getContactUsURL() {
        return BASE_URL + "GeneralServices/ContactUs";
    }
    public static String getContactsURL() {
        return BASE_URL + "GeneralServices/PhoneNumbersInfo";
    }
    public static String getEventsURL() {
        return BASE_URL + "StudInfo/AcadimicCalendar";
    }
    public static String getLoginURL(String username, String password) {
        return BASE_URL + "UserManager/ValidateCredentials";
    }

    public static String getSupportSaveURL() {
        return BASE_URL + "techSupport/SaveTechSupportReq";
    }

    public static String getUploadURL() {
        return BASE_URL + "techSupport/uploadTechSupport";
    }

    public static String getVacationTypesURL() { return BASE_URL + "FacultyMemberInfo/GetVacationType"; }

    public static String getYearsEnquiry() {
        return BASE_URL + "GetInformation/GetLastTenHijriYear";
    }

    public static String getonlineversion() {
        return BASE_URL + "Version/GetStaffAppVersion";
    }
}

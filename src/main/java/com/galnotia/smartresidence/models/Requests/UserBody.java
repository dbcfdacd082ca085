/*
 * Builds a user record from an email and password, copying each into its confirmation field so the
 * pairs always match.
 */
package com.galnotia.smartresidence.models.Requests;

public class UserBody {

    private String email;
    private String emailConfirm;
    private String password;
    private String passwordConfirm;
    /**
     * These defaults apply to every instance, since the constructor never sets them and no setter
     * or getter exists.
     */
    private String companyName = "NA";
    private String firstName = "";
    private String lastName = "";

    public UserBody(String email, String password) {
        this.email = email;
        this.emailConfirm = email;
        this.password = password;
        this.passwordConfirm = password;
    }
}

/*
 * Holds named email addresses in a Gson-exposed list that starts empty rather than null, so
 * entries can be added at once.
 */
package ge.contele.contelege.api;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SOMails {
    @Expose
    public List<EMail> emails = new ArrayList<>();

    public static class EMail {
        @Expose
        public String name;

        @Expose
        public String email;

        public EMail(String name, String email) {
            this.name = name;
            this.email = email;
        }

    }
}

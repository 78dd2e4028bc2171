/*
 * Lists user availability states, each tied to a short text code that toString returns.
 */
package ge.contele.contelege.models;

public class UserValue {

    public enum UserState {
        AVAILABLE("on"), UNAVAILABLE("off"), HIDDEN("oculto"), BUSY("em_visita");

        private final String state;

        UserState(String text) {
            this.state = text;
        }

        /**
         * Compares the text with each code, ignoring case, so "ON" gives AVAILABLE. Null or
         * unmatched text gives null.
         */
        public static UserState fromString(String text) {
            if (text != null) {
                for (UserState userState : UserState.values()) {
                    if (text.equalsIgnoreCase(userState.toString())) {
                        return userState;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return state;
        }
    }

}

/*
 * Checks that the watcher reformats digits typed one at a time. Eleven digits take the CPF mask,
 * and three more digits switch the text to the CNPJ mask.
 */
package ge.contele.contelege.common;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskedWatcherTest {

    @Test
    public void typedDigitsTakeTheCpfMaskThenTheCnpjMask() {
        EditText document = new EditText(RuntimeEnvironment.getApplication());
        document.addTextChangedListener(new MaskedWatcher(MaskedWatcher.MASK_CPF));

        // Appending one digit at a time fires the watcher on each change, as typing would. Here
        // the 11 digits "12345678901" become "123.456.789-01".
        for (char digit : "12345678901".toCharArray()) document.append(String.valueOf(digit));
        assertEquals("123.456.789-01", document.getText().toString());

        // These three digits bring the total to 14, so "12345678901234" is reformatted as
        // "12.345.678/9012-34".
        for (char digit : "234".toCharArray()) document.append(String.valueOf(digit));
        assertEquals("12.345.678/9012-34", document.getText().toString());
    }
}

/*
 * Checks that Repository, used with a saved company and server, answers its asynchronous calls
 * through success and error callbacks. Each test puts whichever callback fires into a thread-safe
 * holder. It then polls BackendRule.waitFor until a holder is filled, and only then asserts.
 */
package carwash.sd.com.washifywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.utils.SaveData;

/** Repository, APIClient and SaveData against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    @Rule public BackendRule backend = new BackendRule();

    private Repository repository;

    /**
     * Saves company 101 and server 1 before obtaining the repository, so every test runs as a
     * signed-in company.
     */
    @Before
    public void signedInCompany() {
        Application app = RuntimeEnvironment.getApplication();
        SaveData saveData = new SaveData(app);
        saveData.savePermanentCompanyID("101");
        saveData.savePermanentServerID("1");
        repository = Repository.getInstance(app);
    }

    @Test
    public void requestsGoToTheBackendTheSettingNames() {
        List<String> names = new ArrayList<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The callback appends names in the order the states arrive, and the assertion below
        // expects exactly California followed by Nevada.
        repository.getCompanyStates(states -> { for (State s : states) names.add(s.getName()); }, error::set);
        BackendRule.waitFor(() -> !names.isEmpty() || error.get() != null);
        assertNull(error.get());
        assertEquals(List.of("California", "Nevada"), names);
    }

    @Test
    public void theQaCheckReachesTheSameHostAndRefusesWrongCredentials() {
        AtomicReference<String> name = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        repository.validateQaEmployee("qa@washify.example", "qa1234", name::set, error::set);
        BackendRule.waitFor(() -> name.get() != null || error.get() != null);
        assertEquals("QA Tester", name.get());

        // This call reuses the same holders, and name still holds "QA Tester", so only the error
        // holder can show that the wrong password was refused.
        repository.validateQaEmployee("qa@washify.example", "wrong", name::set, error::set);
        BackendRule.waitFor(() -> error.get() != null);
    }
}

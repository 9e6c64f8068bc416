package ultra.ads;

import android.telecom.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls Telecom has handed to the in-call service and not yet removed.
 */
public class CallRegistry {
    private static final CallRegistry INSTANCE = new CallRegistry();
    private final List<Call> calls = new ArrayList<>();

    public static CallRegistry getInstance() {
        return INSTANCE;
    }

    public void addCall(Call call) {
        calls.add(call);
    }

    public void removeCall(Call call) {
        calls.remove(call);
    }

    public int getCallCount() {
        return calls.size();
    }

    public void clear() {
        calls.clear();
    }
}

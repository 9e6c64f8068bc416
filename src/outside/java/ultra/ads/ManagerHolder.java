/*
 * Process-wide holder for four manager objects, created lazily with double-checked locking. The
 * volatile instance field lets the second null check inside the lock see a holder published by
 * another thread, so only one holder is created. Each manager field is volatile too, so a setter's
 * value is visible to getters on other threads, and a getter returns null until its setter has
 * run.
 */
package ultra.ads;

public class ManagerHolder {

    public static volatile ManagerHolder instance;

    public volatile FcManager fcManager;
    public volatile MeManager meManager;
    public volatile AgManager agManager;
    public volatile KmManager kmManager;

    public static ManagerHolder getInstance() {
        if (instance == null) {
            synchronized (ManagerHolder.class) {
                if (instance == null) {
                    instance = new ManagerHolder();
                }
            }
        }

        return instance;
    }

    public void setFcManager(FcManager mgr) {
        fcManager = mgr;
    }

    public void setMeManager(MeManager mgr) {
        meManager = mgr;
    }

    public void setAgManager(AgManager mgr) {
        agManager = mgr;
    }

    public void setKmManager(KmManager mgr) {
        kmManager = mgr;
    }

    public FcManager getFcManager() {
        return fcManager;
    }

    public MeManager getMeManager() {
        return meManager;
    }

    public AgManager getAgManager() {
        return agManager;
    }

    public KmManager getKmManager() {
        return kmManager;
    }
}

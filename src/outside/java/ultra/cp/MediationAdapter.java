/*
 * Deprecated contract for ad adapters: a destroy hook, plus the parameter classes they expect.
 */
package ultra.cp;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ServerParameters> {

    void destroy();

    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();

    Class<SERVER_PARAMETERS> getServerParametersType();
}

/* Stand-in for the host IDE's API: asks the registered recognizer and suffix examiners, created from their MetaClass. */
package oracle.jdeveloper.webapp.facelets;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.ide.util.MetaClass;

import oracle.ide.Context;
import oracle.ide.model.Project;

public final class FaceletsConfigurationManager {
    public enum FaceletsConfiguration {
        NOT_CONFIGURED,
        CONFIGURED_FOR_FACELETS_AND_JSPS,
        CONFIGURED_JUST_FOR_FACELETS
    }

    private static final FaceletsConfigurationManager s_Instance = new FaceletsConfigurationManager();

    private final List<MetaClass> m_Recognizers = new ArrayList<MetaClass>();
    private final List<MetaClass> m_SuffixExaminers = new ArrayList<MetaClass>();

    public static FaceletsConfigurationManager getFaceletsConfigurationManager() {
        return s_Instance;
    }

    public synchronized void registerFaceletsConfigurationRecognizer(MetaClass recognizer) {
        m_Recognizers.add(recognizer);
    }

    public synchronized void registerSuffixExaminer(MetaClass examiner) {
        m_SuffixExaminers.add(examiner);
    }

    public synchronized List<MetaClass> getRegisteredRecognizers() {
        return new ArrayList<MetaClass>(m_Recognizers);
    }

    public synchronized List<MetaClass> getRegisteredSuffixExaminers() {
        return new ArrayList<MetaClass>(m_SuffixExaminers);
    }

    /** The first registered recognizer, or null when none is registered. */
    public FaceletsConfigurationRecognizer getFaceletsConfigurationRecognizer() {
        List<MetaClass> recognizers = getRegisteredRecognizers();
        return recognizers.isEmpty() ? null : (FaceletsConfigurationRecognizer)recognizers.get(0).newInstance();
    }

    public FaceletsConfiguration getFaceletsConfiguration(Context context) {
        FaceletsConfigurationRecognizer recognizer = getFaceletsConfigurationRecognizer();
        return recognizer == null ? FaceletsConfiguration.NOT_CONFIGURED : recognizer.getFaceletsConfiguration(context);
    }

    public boolean hasFaceletsSuffix(URL url, Project project) {
        for (MetaClass examiner : getRegisteredSuffixExaminers()) {
            if (((FaceletsSuffixExaminer)examiner.newInstance()).hasFaceletsSuffix(url, project)) {
                return true;
            }
        }
        return false;
    }
}

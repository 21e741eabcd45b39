package letf.uqv.constants;

/** Result types of an ad report. */
public class ReportType {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
}

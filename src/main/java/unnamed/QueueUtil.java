package unnamed;

public class QueueUtil {
}

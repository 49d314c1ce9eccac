package unnamed;

public class LocationUtil {
}

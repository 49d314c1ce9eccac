package unnamed;

public class StringIntSorter {
}

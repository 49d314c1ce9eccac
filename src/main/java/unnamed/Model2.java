package unnamed;

// Type of TextRenderState.model, which the code only clears; nothing is read from it.
public class Model2 {
}

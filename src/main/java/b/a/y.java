package b.a;

public class y {
}

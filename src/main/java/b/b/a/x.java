package b.b.a;

public interface x {
}

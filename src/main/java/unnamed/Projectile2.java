package unnamed;

public class Projectile2 {
}

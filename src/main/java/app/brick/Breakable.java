/*
 * Contract a hittable brick fulfils: taking hits, scoring, destruction, escape state and actor
 * access.
 */
package app.brick;

import game.objects.AnimatedActor;

public interface Breakable {
  void onHit(int damage);

  void showScore();

  void destroy();
  
  boolean isDestroyed();
  
  boolean isActive();
  
  int getScore();

  boolean hasEscaped();
  
  AnimatedActor asActor();
}

/*
 * Holds the reply to adding a favorite as nested inner classes: the entity keeps one Object, which
 * keeps one FavoriteMain carrying only an int favState. Each level is null or 0 until set, and the
 * inner classes must be created through their enclosing instance.
 */
package com.priralia.medicine.entities;

/**
 *	收藏添加返回结果
 */
public class UFavAddEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object{

		/**
		 * This stays null until set, so getFavoriteMain can return null.
		 */
		private FavoriteMain favoriteMain;

		public void setFavoriteMain(FavoriteMain favoriteMain){
			this.favoriteMain = favoriteMain;
		}
		public FavoriteMain getFavoriteMain(){
			return favoriteMain;
		}

		public class FavoriteMain{

			private int favState;

			public void setFavState(int favState){
				this.favState = favState;
			}
			public int getFavState(){
				return favState;
			}

		}

	}

}

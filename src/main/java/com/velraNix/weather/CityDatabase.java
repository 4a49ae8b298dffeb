/*
 * Reads province, city and one further table from an SQLite database obtained once in the
 * constructor and shared by every query. Most lookups confirm their tables through sqlite_master,
 * then copy cursor columns by position into plain holders. Several chain two queries: a city row
 * gives a province id, which then selects a province name or that province's cities.
 */
package com.velraNix.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CityDatabase {	
	private SQLiteDatabase database;

	public CityDatabase(Context context){	
		// init with the context runs before getInstance, and the City.db handle fetched here
		// serves every later query.
		DatabaseManager.init(context);
		
		database = DatabaseManager.getInstance().getDatabase("City.db");
	}
		
	/**
	 * Columns are read by position, so the province table must list id, name and sort in that
	 * order; an absent table gives an empty list.
	 */
	public List<Province> getProvinces(){
		List<Province> provinces = new ArrayList<Province>();
		
		if(hasTable("province")){			
			Cursor cursor = database.rawQuery("select * from " + "province", null); 
			
			if(cursor != null){
				while(cursor.moveToNext()){				
					Province p = new Province();
				
					String proId = cursor.getString(0);
					String proName = cursor.getString(1);
					String sort = cursor.getString(2);
					
					p.setProvinceId(proId);
					p.setProvinceName(proName);
					p.setSort(sort);
					provinces.add(p);
				}
			
				cursor.close();
			}	
		}
		 
		return provinces;
	}
	
	/**
	 * Same pattern as getProvinces; the fourth column, jp, becomes the city's initials.
	 */
	public List<City> getCities(){
		List<City> cities = new ArrayList<City>();
		
		if(hasTable("city")){			
			Cursor cursor = database.rawQuery("select * from " + "city", null); 
			
			if(cursor != null){
				while(cursor.moveToNext()){				
					City c = new City();
				
					String cityId = cursor.getString(0);
					String cityName = cursor.getString(1);
					String proId = cursor.getString(2);
					String jp = cursor.getString(3);
					
					c.setCityId(cityId);
					c.setCityName(cityName);
					c.setProvinceId(proId);
					c.setInitials(jp);
					
					cities.add(c);
				}
			
				cursor.close();
			}	
		}
		
		return cities;
	}
	
	// 查找所以带有指定前缀的城市，返回"城市-省份"
	public List<String> findCitiesByPrefix(String prefix){ 			
		List<String> infos = new ArrayList<String>();
		
		// Both tables are needed because each match triggers a province lookup. The query below
		// appends % to the prefix, so "ab" matches every jp value starting with ab, and a null
		// prefix becomes the pattern null%.
		if(hasTable("province") && hasTable("city")){
			// 先查询城市
			Cursor c = database.rawQuery("select cityName,proId from " + "city where jp like ?",
					new String[]{(prefix + "%")});  
			
			if(c != null){				
				while(c.moveToNext()){			
					String cityName = c.getString(0);
					String proId = c.getString(1);
					// Stays null when no province row has this id, giving an entry like
					// "Name-null"; when several rows share the id, the last one read wins.
					String proName = null;
					
					// 根据city查询所属province
					Cursor c2 = database.rawQuery("select proName from " + "province where proId=?", new String[]{proId});
					
					if(c2 != null){						
						while(c2.moveToNext()){
							proName = c2.getString(0);
						}				
						c2.close();
					}else{
						// A null second cursor ends the search and returns only the entries built
						// so far.
						return infos;
					}

					infos.add(cityName + "-" + proName);
				}				
				c.close();				
			}
		}
		
		return infos;
	}
	
	// 查找城市所属的省份名字
	public String getProvinceByCity(String cityName){
		// Null unless some city row with exactly this name has a matching province row; with
		// several such cities, the province of the last one read is returned.
		String provinceName = null;
		
		if(hasTable("province") && hasTable("city")){
			Cursor c = database.rawQuery("select proId from " + "city where cityName=?", new String[]{cityName});
		
			if(c != null){								
				while(c.moveToNext()){	
					String proId = c.getString(0);
					Cursor c2 = database.rawQuery("select proName from " + "province where proId=?", new String[]{proId});
					
					if(c2 != null){						
						while(c2.moveToNext()){
							provinceName = c2.getString(0);
						}				
						c2.close();
					}else{
						return provinceName;
					}
				}		
				c.close();
			}
		}
		
		return provinceName;
	}
	
	// 查找城市id
	public String getCityId(String cityName){
		// Exact-name match; null when the table or the name is absent, and the last matching row's
		// id when the name repeats.
		String cityId = null;
		
		if(hasTable("city")){
			Cursor c = database.rawQuery("select cityId from " + "city where cityName=?", new String[]{cityName});
		
			if(c != null){								
				while(c.moveToNext()){	
					cityId = c.getString(0);
				}				
				c.close();
			}
		}
		
		return cityId;
	}
	
	// 有时候需要知道通过城市所在的省份内的所以城市，这个函数可以和getProvinceByCity函数可以配合使用
	public List<City> getCitiesInProvinceOf(String cityName){
		// Only the city table is checked. Every city row with this exact name adds all cities of
		// its province, the named city included, so a name stored twice in one province lists that
		// province twice.
		List<City> cityList = new ArrayList<City>();			
		
		if(hasTable("city")){
			Cursor c = database.rawQuery("select proId from " + "city where cityName=?", new String[]{cityName});
		
			if(c != null){								
				while(c.moveToNext()){	
					// 第一步：根据城市查找所属省份
					String proId = c.getString(0);
					// 第二步：根据省份Id查找该省份下的城市
					Cursor c2 = database.rawQuery("select cityName,cityId,jp from " + "city where proId=?", new String[]{proId});

					if(c2 != null){						
						while(c2.moveToNext()){											
							String cName = c2.getString(0);
							String cId = c2.getString(1);
							String jp = c2.getString(2);
							
							City city = new City();
							city.setCityId(cId);
							city.setCityName(cName);
							city.setProvinceId(proId);
							city.setInitials(jp);
							
							cityList.add(city);
						}				
						c2.close();
					}else{
						return cityList;
					}
				}		
				c.close();
			}
		}
		
		return cityList;
	}
	
	// 返回指定城市信息
	public City getCityByName(String cityName){
		// Never null: with no table or no match the City keeps its empty-string defaults, so an
		// empty id marks a miss; otherwise the last matching row fills it.
		City city = new City();
		
		if(hasTable("city")){	
			Cursor c = database.rawQuery("select cityId,proId,jp from " + "city where cityName=?", new String[]{cityName});

			if(c != null){
				while(c.moveToNext()){				
									
					String cId = c.getString(0);
					String proId = c.getString(1);
					String jp = c.getString(2);
					
					city.setCityId(cId);
					city.setCityName(cityName);
					city.setProvinceId(proId);
					city.setInitials(jp);
				}			

				c.close();
			}	
		}
		
		return city;
	}
	
	// 返回指定省份中的所以城市
	public List<City> getCitiesByProvinceName(String proName){
		// The province name is matched exactly to get its id, then every city with that id is
		// listed; duplicate province names add their cities in turn.
		List<City> cityList = new ArrayList<City>();			
		
		if(hasTable("province") && hasTable("city")){
			Cursor c = database.rawQuery("select proId from " + "province where proName=?", new String[]{proName});
		
			if(c != null){								
				while(c.moveToNext()){	
					// 第一步：根据省份名查找省份Id
					String proId = c.getString(0);
					// 第二步：根据省份Id查找该省份下的城市
					Cursor c2 = database.rawQuery("select cityName,cityId,jp from " + "city where proId=?", new String[]{proId});

					if(c2 != null){						
						while(c2.moveToNext()){											
							String cName = c2.getString(0);
							String cId = c2.getString(1);
							String jp = c2.getString(2);
							
							City city = new City();
							city.setCityId(cId);
							city.setCityName(cName);
							city.setProvinceId(proId);
							city.setInitials(jp);
							
							cityList.add(city);
						}				
						c2.close();
					}else{
						return cityList;
					}
				}		
				c.close();
			}
		}
		
		return cityList;
	}
	
	public Almanac getAlmanac(String jx, String gz){
		// Runs without a table check; the last row matching both jx and gz fills the result, and
		// no match leaves both fields null.
		Almanac almanac = new Almanac();

		Cursor c = database.rawQuery("select yi,ji from " + "huangli2012 where jx=? and gz=?", new String[]{jx, gz});

		if(c != null){
			while(c.moveToNext()){						
				String suitable = c.getString(0);
				String avoid = c.getString(1);
				
				almanac.setSuitable(suitable);
				almanac.setAvoid(avoid);
			}			

			c.close();
		}	

		return almanac;
	}
	
	public boolean hasTable(String tableName){
		// String.valueOf turns a null name into "null", which matches only a table literally named
		// that.
		Cursor c = database.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
				new String[]{String.valueOf(tableName)});
		
		if(c != null){
			if(c.getCount() > 0){
				c.close();
				System.out.println("#######table is exists");
				return true;
			}
			
			c.close();
		}
		
		return false;
	}
}
